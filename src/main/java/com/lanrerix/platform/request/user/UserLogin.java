/*
 * Logs in by POSTing the mobile number and password to the "login" action, together with the fixed
 * values version "5.0", weid "19" and top_id "11". It then copies code, msg, the token, phone_fee,
 * both expiry times and weid into a UserAuthResult.
 */
package com.lanrerix.platform.request.user;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.user.data.UserAuthResult;

/**
 * 用户登录请求
 */

public class UserLogin extends BaseRequest<UserAuthResult>{
	
	/**
	 * msisdn is sent as "mobile" and password as "pass"; both must be set before buildParams runs.
	 */
	public String msisdn;
	public String password;
	
	public UserLogin(IReturnCallback<UserAuthResult> callBack) {
		super(callBack);
	}
	
	@Override
	protected UserAuthResult getResultObj() {
		return new UserAuthResult();
	}
	
	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.1/webapi.php"+getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.POST);
		request.addParam("submodule", "shangmeng");
		request.addParam("mobile", msisdn);
		request.addParam("pass", password);
		request.addParam("version", "5.0");
		request.addParam("weid","19");
		request.addParam("top_id", "11");
	}

	@Override
	protected void parseData(UserAuthResult result, IResponseItem response) {
		if(response.getResultData() instanceof BaseItem){
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code=resultItem.getInt("code");
			result.msg=resultItem.getString("msg");
			// The token is only placed in the result. RequestSign and RequestUser read theirs from
			// PlatformConfig, so any copying between the two is done outside this class.
			result.token = resultItem.getString("data|token");
			result.phone_fee = resultItem.getString("data|phone_fee");
			result.phone_expired_time = resultItem.getString("data|phone_expired_time");
			result.expired_time = resultItem.getString("data|expired_time");
			result.weid = resultItem.getString("data|weid");
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=login&";
	}
}
