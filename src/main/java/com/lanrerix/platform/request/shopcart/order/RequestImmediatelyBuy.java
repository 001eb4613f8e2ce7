/*
 * Extends the order-settlement request for a single product bought or exchanged straight away.
 * buildParams and parseData each run the parent's version first and then add to it. On the way out
 * they add three extra parameters; on the way back they turn the data|change entries into
 * ChangeGoodsModel objects.
 */
package com.lanrerix.platform.request.shopcart.order;

import com.lanrerix.client.model.ChangeGoodsModel;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.shopcart.order.data.OrderSettlementItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 立即购买 / 兑换的结算页面: 结算接口加上商品 goodsid (规格为 itemid)
 * op: display 购买, change_display 金币兑换 (兑换的商品在 changelist)
 * grade_id 会员升级时所购的等级
 */
public class RequestImmediatelyBuy extends RequsetOrderSettlement {

	public String goodsid;
	public String op;
	public String grade_id;

	public RequestImmediatelyBuy(IReturnCallback<OrderSettlementItem> callBack) {
		super(callBack);
	}

	@Override
	protected void buildParams() {
		// Must stay first, so the parent's parameters are in place before op, goodsid and grade_id
		// are added to the same request.
		super.buildParams();
		request.addParam("op", op);
		request.addParam("goodsid", goodsid);
		request.addParam("grade_id", grade_id);
	}

	@Override
	protected void parseData(OrderSettlementItem result, IResponseItem rawData) {
		super.parseData(result, rawData);
		if (!(rawData.getResultData() instanceof BaseItem)) {
			return;
		}
		List<BaseItem> changes = ((BaseItem) rawData.getResultData()).getItems("data|change");
		// Without a data|change list, changelist stays as the parent's parsing left it. With two
		// entries, it becomes a new list of two models in reply order.
		if (changes == null) {
			return;
		}
		result.changelist = new ArrayList<ChangeGoodsModel>();
		for (BaseItem item : changes) {
			ChangeGoodsModel change = new ChangeGoodsModel();
			change.goodsid = item.getString("goodsid");
			change.title = item.getString("title");
			change.thumb = item.getString("thumb");
			change.optionname = item.getString("optionname");
			change.total = item.getString("total");
			change.credit = item.getString("credit");
			result.changelist.add(change);
		}
	}
}
