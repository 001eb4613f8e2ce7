/*
 * Sends a call request for callNumber under the caller's token and reads back a number to show.
 * buildParams picks fee_type from the stored charging_style setting, and parseData fills a
 * CommonResult with code, msg and showno.
 */
package com.lanrerix.platform.request.call;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.base.data.CommonResult;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;

public class subCallback extends BaseRequest<CommonResult> {

	public String token;
	public String callNumber;
	public String phone;

	public subCallback(IReturnCallback<CommonResult> callBack) {
		super(callBack);
	}

	@Override
	protected CommonResult getResultObj() {
		return new CommonResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.1/webapi.php"
				+ getTypeURL());
		request.setMethod(DataType.HttpMethod.GET);
		request.setBodyType(DataType.JSON);
		request.setDataType(DataType.JSON);
		// A charging_style of exactly 1 sends fee_type "0"; any other value sends "1".
		if (PlatformConfig.getInt("charging_style") == 1) {
			request.addParam("fee_type", "0");
		} else {
			request.addParam("fee_type", "1");
		}
		request.addParam("token", token);
		request.addParam("callnumber", callNumber);
	}

	@Override
	protected void parseData(CommonResult result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			// showno is read from inside data and is set only when the payload is a BaseItem.
			result.showno = resultItem
					.getString("data|showno");
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=call&";
	}

}
