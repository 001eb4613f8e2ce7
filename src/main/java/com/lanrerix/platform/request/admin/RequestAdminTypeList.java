/*
 * GET request with op=display that sends a position with the stored wedid, and copies code and msg
 * into an AdResult.
 */
package com.lanrerix.platform.request.admin;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.ad.data.AdResult;

/**
 * 管理员查询某个广告位的广告
 */
public class RequestAdminTypeList extends BaseRequest<AdResult> {

	/**
	 * Held as text, unlike the int position in the other admin requests; null is sent as an empty
	 * value.
	 */
	public String position;

	public RequestAdminTypeList(IReturnCallback<AdResult> callBack) {
		super(callBack);
	}

	@Override
	protected AdResult getResultObj() {
		return new AdResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("op", "display");
		request.addParam("weid", PlatformConfig.getString("wedid"));
		request.addParam("position", position);
	}

	@Override
	protected void parseData(AdResult result, IResponseItem resultRse) {
		if (!(resultRse.getResultData() instanceof BaseItem)) {
			return;
		}
		BaseItem response = (BaseItem) resultRse.getResultData();
		// A missing or non-numeric code reads as 0 via getInt, the same as an explicit 0.
		result.code = response.getInt("code");
		result.msg = response.getString("msg");
	}

	@Override
	protected String getTypeURL() {
		return "?act=admin_ads&";
	}
}
