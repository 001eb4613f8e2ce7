/*
 * Sends one phone number as a GET to the "back_pwd" action, taking weid from PlatformConfig under
 * the key "wedid". Only code and msg come back, copied into a UserPswInfo.
 */
package com.lanrerix.platform.request.user;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.user.data.UserPswInfo;

public class FindPsw extends BaseRequest<UserPswInfo> {
	
	/**
	 * Sent as "phone" and read only in buildParams, so it must be assigned before the request is
	 * built.
	 */
	public String msisdn;
	
	public FindPsw(IReturnCallback<UserPswInfo> callBack) {
		super(callBack);
	}
	
	@Override
	protected UserPswInfo getResultObj() {
		return new UserPswInfo();
	}
	
	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.1/webapi.php"+getTypeURL());
		request.setDataType(DataType.JSON);
		// Both the body type and the data type are JSON even though the method is GET; ChangePsw
		// sets only the data type.
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("phone", msisdn);
		request.addParam("weid", PlatformConfig.getString("wedid"));
	}

	@Override
	protected void parseData(UserPswInfo result, IResponseItem response) {
		// The same guard as the other requests: a response that is not a BaseItem leaves the
		// UserPswInfo untouched.
		if(response.getResultData() instanceof BaseItem){
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code=resultItem.getInt("code");
			result.msg=resultItem.getString("msg");
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=back_pwd&";
	}
}
