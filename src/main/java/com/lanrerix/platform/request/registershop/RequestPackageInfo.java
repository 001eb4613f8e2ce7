/*
 * Fetches the available packages with a GET request that carries the stored token, and converts
 * the JSON reply into a PackageinfoResult. buildParams adds the submodule and token parameters to
 * the inherited request. parseData copies the status code, the message and one PackageDetail per
 * entry of the data array.
 */
package com.lanrerix.platform.request.registershop;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.registershop.data.PackageDetail;
import com.lanrerix.platform.request.registershop.data.PackageinfoResult;

import java.util.ArrayList;
import java.util.List;

// 套餐数据
public class RequestPackageInfo extends BaseRequest<PackageinfoResult> {

	public RequestPackageInfo(IReturnCallback<PackageinfoResult> callBack) {
		super(callBack);
	}

	@Override
	protected PackageinfoResult getResultObj() {
		return new PackageinfoResult();
	}

	@Override
	protected void buildParams() {

		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule","shangmeng");
		// Unlike the category request, this one sends the stored token and no weid.
		request.addParam("token", PlatformConfig.getString("token"));
	}

	@Override
	protected void parseData(PackageinfoResult result, IResponseItem response) {
		// If the reply data is not a BaseItem, the result is left untouched.
		if (!(response.getResultData() instanceof BaseItem)) {
			return;
		}
		BaseItem item = (BaseItem) response.getResultData();
		result.code = item.getInt("code");
		result.msg = item.getString("msg");

		List<BaseItem> dataItems = item.getItems("data");
		// A missing data array leaves packageList unassigned, while an empty one produces an empty
		// list.
		if (dataItems == null) {
			return;
		}
		result.packageList = new ArrayList<PackageDetail>();
		for (BaseItem dataitem : dataItems) {
			PackageDetail packageDetail = new PackageDetail();

			packageDetail.id = dataitem.getString("id");
			packageDetail.thumb = dataitem.getString("thumb");
			// Fees and counts are kept as strings exactly as received; nothing here parses or
			// checks them as numbers.
			packageDetail.phone_fee = dataitem.getString("phone_fee");
			packageDetail.call_times = dataitem.getString("call_times");
			packageDetail.card_total_fee = dataitem.getString("card_total_fee");
			packageDetail.total_fee = dataitem.getString("total_fee");
			packageDetail.desc = dataitem.getString("desc");
			result.packageList.add(packageDetail);
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=package&";
	}

}
