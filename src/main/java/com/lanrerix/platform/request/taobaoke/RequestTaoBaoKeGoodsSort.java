/*
 * Requests one page of products, filtered by category or search keyword and sorted by type, from
 * the tbk cate action, and reads the returned products into SortResult.homeproductList. Callers
 * set the public fields before the request is sent, since buildParams reads them as they stand.
 */
package com.lanrerix.platform.request.taobaoke;

import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.taobaoke.data.SortResult;
import com.lanrerix.platform.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类商品列表
 */
public class RequestTaoBaoKeGoodsSort extends BaseRequest<SortResult> {

	/** 排序类型 */
	public String type;
	/** 分类ID */
	public String cid;
	/** 搜索关键词 */
	public String k;
	/** 页码 */
	public String page;


	public RequestTaoBaoKeGoodsSort(IReturnCallback<SortResult> callBack) {
		super(callBack);
	}

	@Override
	protected SortResult getResultObj() {
		return new SortResult();
	}

	@Override
	protected void buildParams() {

		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "tbk");
		// sort and p are always added, even when null, while k and cid are added only when
		// StringUtil.isEmpty reports them non-empty, so a blank keyword or category is left out of
		// the query.
		request.addParam("sort", type);
		request.addParam("p", page);
		if (!StringUtil.isEmpty(k)) {
			request.addParam("k", k);
		}
		if (!StringUtil.isEmpty(cid)) {
			request.addParam("cid", cid);
		}
	}

	@Override
	protected void parseData(SortResult result, IResponseItem response) {

		if (response.getResultData() instanceof BaseItem) {

			BaseItem resultItem = (BaseItem) response.getResultData();

			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");

			List<BaseItem> productlist = resultItem.getItems("data|goodslist");
			// homeproductList is created only if data|goodslist exists, and an empty array gives
			// an empty list.
			if (productlist != null) {
				result.homeproductList = new ArrayList<ActivityAreaModel>();
				ActivityAreaModel llist = null;
				for (BaseItem item : productlist) {
					llist = new ActivityAreaModel();
					llist.id = item.getString("id");
					llist.pic_url = item.getString("pic_url");
					llist.title = item.getString("title");
					llist.coupon_price = item.getString("coupon_price");
					llist.price = item.getString("price");
					llist.quan = item.getString("quan");
					llist.shop_type = item.getString("shop_type");
					llist.volume = item.getString("volume");
					llist.is_new = item.getString("is_new");
					llist.linkurl = item.getString("linkurl");
					// Unlike the home page list, each entry here also reads url next to linkurl.
					llist.url = item.getString("url");
					result.homeproductList.add(llist);
				}
			}


		}

	}

	@Override
	protected String getTypeURL() {
		// Selects the cate action for the URL built in buildParams.
		return "?act=cate&";
	}

}
