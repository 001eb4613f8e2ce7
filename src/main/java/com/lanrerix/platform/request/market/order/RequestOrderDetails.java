/*
 * Requests one order by orderid and flattens the nested response into an OrderDetailResult.
 * buildParams sends submodule, the token from PlatformConfig and the caller's orderid. parseData
 * reads code and msg, then the address object field by field, then the order's own string fields,
 * then the goods array into OrderGoodsModel entries. Once the response is a BaseItem, the address
 * model and goods list are always created, so even for an error code they exist and hold whatever
 * getString yields for absent keys.
 */
package com.lanrerix.platform.request.market.order;

import com.lanrerix.client.model.AdressListModel;
import com.lanrerix.client.model.OrderGoodsModel;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.market.order.data.OrderDetailResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class RequestOrderDetails extends BaseRequest<OrderDetailResult> {

	/**
	 * Must be set before the request is built, because it is read only in buildParams.
	 */
	public String orderid;

	public RequestOrderDetails(IReturnCallback<OrderDetailResult> callBack) {
		super(callBack);
	}

	@Override
	protected OrderDetailResult getResultObj() {
		return new OrderDetailResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("orderid", orderid);
	}

	@Override
	protected void parseData(OrderDetailResult result, IResponseItem rawData) {
		// Data that is not a BaseItem returns early, leaving address and goodslist null.
		if (!(rawData.getResultData() instanceof BaseItem)) {
			return;
		}
		BaseItem resultItem = (BaseItem) rawData.getResultData();
		result.code = resultItem.getInt("code");
		result.msg = resultItem.getString("msg");
		// Created even when data|address is missing, so callers can read result.address after a
		// BaseItem response without checking for null.
		result.address = new AdressListModel();
		result.address.id = resultItem.getString("data|address|id");
		result.address.realname = resultItem.getString("data|address|realname");
		result.address.mobile = resultItem.getString("data|address|mobile");
		result.address.province = resultItem.getString("data|address|province");
		result.address.city = resultItem.getString("data|address|city");
		result.address.area = resultItem.getString("data|address|area");
		result.address.address = resultItem.getString("data|address|address");
		result.wechatsName = resultItem.getString("data|wechatsName");
		result.ordersn = resultItem.getString("data|ordersn");
		result.sendtype = resultItem.getString("data|sendtype");
		result.expresscom = resultItem.getString("data|expresscom");
		result.expresssn = resultItem.getString("data|expresssn");
		result.paytype = resultItem.getString("data|paytype");
		result.status = resultItem.getString("data|status");
		result.phone_fee_price = resultItem.getString("data|phone_fee_price");
		result.max_phone_fee = resultItem.getString("data|max_phone_fee");
		result.dispatchprice = resultItem.getString("data|dispatchprice");
		result.shop_type = resultItem.getString("data|shop_type");
		result.total = resultItem.getString("data|total");
		result.price = resultItem.getString("data|price");
		result.createtime = resultItem.getString("data|createtime");
		result.remark = resultItem.getString("data|remark");
		// Allocated before goods are read, so a missing data|goods array gives an empty list,
		// whereas the sections in RequestJiTuan are left null.
		result.goodslist = new ArrayList<OrderGoodsModel>();
		List<BaseItem> goods = resultItem.getItems("data|goods");
		if (goods != null) {
			for (BaseItem item : goods) {
				OrderGoodsModel ogoods = new OrderGoodsModel();
				ogoods.id = item.getString("id");
				ogoods.title = item.getString("title");
				ogoods.thumb = item.getString("thumb");
				ogoods.optionname = item.getString("optionname");
				ogoods.total = item.getString("total");
				ogoods.marketprice = item.getString("marketprice");
				// totalprice is copied from the response; nothing here multiplies total by
				// marketprice.
				ogoods.totalprice = item.getString("totalprice");
				result.goodslist.add(ogoods);
			}
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=order_detail&";
	}
}
