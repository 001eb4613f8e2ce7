/*
 * Fetches the merchant category list with a GET request and turns the JSON reply into a
 * BCategoryResult. buildParams sets up the inherited request, and parseData fills the result with
 * the code, the message and one BCategoryDetail per entry of the data array.
 */
package com.lanrerix.platform.request.registershop;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.registershop.data.BCategoryDetail;
import com.lanrerix.platform.request.registershop.data.BCategoryResult;

import java.util.ArrayList;
import java.util.List;

// 商家类别数据
public class RequestBusinessCategory extends BaseRequest<BCategoryResult> {
	
	public RequestBusinessCategory(IReturnCallback<BCategoryResult> callBack) {
		super(callBack);
	}

	@Override
	protected BCategoryResult getResultObj() {
		return new BCategoryResult();
	}

	@Override
	protected void buildParams() {

		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule","shangmeng");

		// The weid parameter is read from the config key wedid, the same key the other requests in
		// this package use; no token is sent here.
		request.addParam("weid", PlatformConfig.getString("wedid"));
	}

	@Override
	protected void parseData(BCategoryResult result, IResponseItem response) {
		// If the reply data is not a BaseItem, the result is left as it was, with no code or msg
		// set.
		if (!(response.getResultData() instanceof BaseItem)) {
			return;
		}
		BaseItem item = (BaseItem) response.getResultData();
		result.code = item.getInt("code");
		result.msg=item.getString("msg");

		List<BaseItem> dataItems = item.getItems("data");
		// Without a data array the list stays unassigned, while an empty array yields an empty
		// list, so callers can tell the two cases apart.
		if (dataItems == null) {
			return;
		}
		result.BcategorydetailList = new ArrayList<BCategoryDetail>();
		for (BaseItem dataitem : dataItems) {
			BCategoryDetail bCategoryDetail = new BCategoryDetail();
			bCategoryDetail.id=dataitem.getString("id");
			// The display name comes from the name key, so an entry with id 3 and name X gives a
			// detail with id 3 and categoryname X.
			bCategoryDetail.categoryname = dataitem.getString("name");

			result.BcategorydetailList.add(bCategoryDetail);
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=get_business_category&";
	}

}
