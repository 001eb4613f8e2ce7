/*
 * Builds the paged GET request for the goods_special listing and turns its JSON reply into an
 * ActivityAreaItem. buildParams reads the five static fields and the stored token when it runs.
 * parseData copies code, msg and each entry under "data" into an ActivityAreaModel list. Because
 * the query fields are static, a value set for one request applies to every instance until it is
 * assigned again.
 */
package com.lanrerix.platform.request.market.home;

import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.market.home.data.ActivityAreaItem;

import java.util.ArrayList;
import java.util.List;

public class RequestActivityArea extends BaseRequest<ActivityAreaItem> {
	/**
	 * Shared by all instances and read only inside buildParams, so callers assign them before the
	 * request is built; a field left unassigned is passed to addParam as null.
	 */
	public static String weid,shoptype,page,field,page_source;
	/*
	 * 请求参数: "weid", "shop_type" 商家类型, "field" 查询的字段, "page" 页数, "page_source"
	 */
	public RequestActivityArea(IReturnCallback<ActivityAreaItem> callBack) {
		super(callBack);
	}

	@Override
	protected ActivityAreaItem getResultObj() {
		return new ActivityAreaItem();
	}

	@Override
	protected void buildParams() {
		// getTypeURL supplies the "?act=goods_special&" query prefix, so the full URL is the base
		// address followed by that action selector.
		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("weid",weid);
		request.addParam("shop_type",shoptype);
		request.addParam("field",field);
		request.addParam("page",page);
		request.addParam("page_source",page_source);
		// The token is looked up in PlatformConfig each time parameters are built, so a token
		// stored after this instance was created is still the one sent.
		request.addParam("token",PlatformConfig.getString("token"));

	}

	@Override
	protected void parseData(ActivityAreaItem result, IResponseItem response) {
		BaseItem item;
		// When the reply is not a BaseItem, the result is left exactly as getResultObj created it,
		// with no code, msg or list set.
		if (response.getResultData() instanceof BaseItem) {
			item = (BaseItem) response.getResultData();
			result.code = item.getInt("code");
			result.msg = item.getString("msg");

			// If "data" is missing, arealist is never assigned and the result carries only code
			// and msg. An empty array gives an empty list instead.
			List<BaseItem> listitem = item.getItems("data");
			if (listitem != null) {
				result.arealist = new ArrayList<ActivityAreaModel>();
				for (int i = 0; i < listitem.size(); ++i) {
					// Reuses the outer variable once code and msg have been read, so from here on
					// it refers to each list entry in turn.
					item = listitem.get(i);
					ActivityAreaModel aam = new ActivityAreaModel();
					aam.id = item.getString("id");
					aam.credit = item.getString("credit");
					aam.title = item.getString("title");
					aam.thumb = item.getString("thumb");
					aam.description = item.getString("description");
					aam.marketprice = item.getString("marketprice");
					// The JSON key "productprice" is stored in the model's privateprice field.
					aam.privateprice = item.getString("productprice");
					aam.viewcount = item.getString("viewcount");
					aam.recount = item.getString("recount");
					aam.shop_type = item.getString("shop_type");
					aam.isdiscount = item.getString("isdiscount");
					aam.isnew = item.getString("isnew");
					aam.sales=item.getString("sales");
					aam.max_commission=item.getString("max_commission");
					aam.max_phone_fee=item.getString("max_phone_fee");
					aam.dikouMoney=item.getString("dikouMoney");
					aam.comment_rank_avg=item.getString("comment_rank_avg");
					aam.total=item.getString("total");
					
					result.arealist.add(aam);
				}
			}

		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=goods_special&";
	}

}
