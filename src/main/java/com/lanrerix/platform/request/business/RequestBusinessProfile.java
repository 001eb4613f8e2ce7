/*
 * Loads a home-page profile for one weid near a position given by lat and lng. It fills a
 * BusinessInfoResult with both a list of BusinessDetail entries and a list of ActivityAreaModel
 * goods from the same reply. The class overrides BaseRequest's hooks: buildParams reads weid, lat
 * and lng, so these must be set first, and parseData fills the object made by getResultObj.
 */
package com.lanrerix.platform.request.business;

import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.business.data.BusinessDetail;
import com.lanrerix.platform.request.business.data.BusinessInfoResult;

import java.util.ArrayList;
import java.util.List;

public class RequestBusinessProfile extends BaseRequest<BusinessInfoResult> {
	public String weid;
	public String lat;
	public String lng;

	public RequestBusinessProfile(
			final IReturnCallback<BusinessInfoResult> callBack) {
		super(callBack);
	}

	@Override
	protected BusinessInfoResult getResultObj() {
		return new BusinessInfoResult();
	}

	@Override
	protected void buildParams() {
		// Same fixed endpoint as the other requests; getTypeURL selects the home_wechats act.
		request.setUrl("http://203.0.113.1/webapi.php"
				+ getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);

		request.addParam("submodule", "shangmeng");
		request.addParam("weid", weid);
		// shop_type is passed as the integer 0 here, while RequestBusinessGoods passes the string
		// "0".
		request.addParam("shop_type", 0);
		request.addParam("lat", lat);
		request.addParam("lng", lng);
		request.addParam("page_source", "home");
	}

	@Override
	protected void parseData(BusinessInfoResult result, IResponseItem response) {
		Object data = response.getResultData();
		// When the payload is not a BaseItem, neither code, msg nor either list is set.
		if (data instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			// The pipe-joined key reads wechatsRow nested under data, the same form used for
			// goodsList below.
			List<BaseItem> list = resultItem.getItems("data|wechatsRow");
			// A missing wechatsRow leaves businessdetailList unassigned rather than empty.
			if (list != null) {
				result.businessdetailList = new ArrayList<BusinessDetail>();
				for (BaseItem item : list) {
					BusinessDetail detail = new BusinessDetail();
					detail.belong_to_weid = item.getString("belong_to_weid");
					detail.uid = item.getString("uid");
					detail.name = item.getString("name");
					detail.thumb = item.getString("thumb");
					detail.displayorder = item.getString("displayorder");
					detail.status = item.getString("status");
					detail.city = item.getString("city");
					detail.address = item.getString("address");
					detail.star = item.getString("star");
					detail.consumer_price = item.getString("consumer_price");
					// Distance, coordinates and prices are all kept as the raw strings from the
					// reply; no numeric parsing happens here.
					detail.distance = item.getString("distance");
					detail.area = item.getString("area");
					detail.businessarea = item.getString("businessarea");
					detail.areaName = item.getString("areaName");
					detail.phone = item.getString("phone");
					detail.provinceName = item.getString("provinceName");
					detail.cityName = item.getString("cityName");
					detail.lng = item.getString("lng");
					detail.lat = item.getString("lat");
					detail.businessareaName = item.getString("businessareaName");
					result.businessdetailList.add(detail);
				}
			}
			// Goods are parsed independently of the detail rows, so either list can be present
			// without the other.
			List<BaseItem> productlist = resultItem
					.getItems("data|goodsList");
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
					// As in RequestBusinessGoods, the server's productprice goes into
					// privateprice.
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
		return "?act=home_wechats&";
	}
}
