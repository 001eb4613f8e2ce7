/*
 * Fetches the recommended goods list for one weid and turns each returned entry into an
 * ActivityAreaModel. It overrides BaseRequest's hooks: getResultObj supplies an empty
 * BusinessGoodsResult, buildParams fills the GET request, and parseData copies the JSON reply into
 * that result. The caller must set weid and psize before buildParams runs, since they are read
 * only there.
 */
package com.lanrerix.platform.request.business;

import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.business.data.BusinessGoodsResult;

import java.util.ArrayList;
import java.util.List;

public class RequestBusinessGoods extends BaseRequest<BusinessGoodsResult> {
	public String weid;
	public String psize;

	public RequestBusinessGoods(final IReturnCallback<BusinessGoodsResult> callBack) {
		super(callBack);
	}

	@Override
	protected BusinessGoodsResult getResultObj() {
		return new BusinessGoodsResult();
	}

	@Override
	protected void buildParams() {
		// The endpoint is fixed; only getTypeURL's act selector, which ends in '&', and the added
		// parameters differ between request classes.
		request.setUrl("http://203.0.113.1/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);

		// Everything except weid and psize is constant, so this always asks for page 1 of the
		// recommended items for shop type 0.
		request.addParam("submodule", "shangmeng");
		request.addParam("weid", weid);
	    request.addParam("field", "isrecommand");
	    request.addParam("shop_type","0");
	    request.addParam("page","1");
	    request.addParam("psize", psize);
	    request.addParam("page_source","home");
	
	}

	@Override
	protected void parseData(BusinessGoodsResult result, IResponseItem response) {
		Object data = response.getResultData();
		// Any other payload leaves the result exactly as getResultObj created it, with no code or
		// message set.
		if (data instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
		    result.msg = resultItem.getString("msg");
			
			    // productList is assigned only when the list under 'data' exists; otherwise it is
			    // never touched here.
			    List<BaseItem> productlist = resultItem.getItems("data");
				if (productlist != null) {
					result.productList = new ArrayList<ActivityAreaModel>();
					for (BaseItem item : productlist) {
						ActivityAreaModel llist = new ActivityAreaModel();
						llist.id = item.getString("id");
						llist.credit = item.getString("credit");
						llist.title = item.getString("title");
						llist.thumb = item.getString("thumb");
						llist.description = item.getString("description");
						llist.marketprice = item.getString("marketprice");
						// The server's productprice is stored in privateprice; every other field
						// keeps the key's own name.
						llist.privateprice = item.getString("productprice");
						llist.viewcount = item.getString("viewcount");
						llist.recount = item.getString("recount");
						llist.shop_type = item.getString("shop_type");
						llist.sales = item.getString("sales");
						llist.max_commission = item.getString("max_commission");
						llist.max_phone_fee = item.getString("max_phone_fee");
						llist.dikouMoney = item.getString("dikouMoney");
						llist.total = item.getString("total");
						llist.comment_rank_avg = item.getString("comment_rank_avg");
						result.productList.add(llist);
					}
				}
		}
	}


	@Override
	protected String getTypeURL() {
		return "?act=goods_special&";
	}
}
