/*
 * Registers an account by POSTing the mobile number, password and code to the "register" action.
 * It adds fixed values here: version "5.0", weid "19", and empty brand and platform. Only code,
 * msg and the token come back, copied into a UserAuthResult.
 */
package com.lanrerix.platform.request.user;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.user.data.UserAuthResult;

public class UserRegister extends BaseRequest<UserAuthResult>{
	
	/**
	 * account is sent as "mobile", password as "pass" and code as "code"; none of them is checked
	 * before sending.
	 */
	public String account;
	public String code;
	public String password;
	
	public UserRegister(IReturnCallback<UserAuthResult> callBack) {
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
		request.addParam("mobile", account);
		request.addParam("pass", password);
		request.addParam("version","5.0");
		request.addParam("brand","");
		request.addParam("code",code);
		request.addParam("platform", "");
		request.addParam("weid", "19");
	}

	@Override
	protected void parseData(UserAuthResult result, IResponseItem response) {
		if(response.getResultData() instanceof BaseItem){
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code=resultItem.getInt("code");
			result.msg=resultItem.getString("msg");
			// Only the token is taken from the data keys, whereas UserLogin also reads the expiry
			// times, phone_fee and weid.
			result.token = resultItem.getString("data|token");
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=register&";
	}
}
