/*
 * Sends a password change as a POST. The caller sets phoneNO, oldPsw and newPsw, buildParams
 * places them in the parameters under the "update_pwd" action that getTypeURL appends to the base
 * endpoint, and parseData copies only code and msg into a UserAuthResult.
 */
package com.lanrerix.platform.request.user;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.user.data.UserAuthResult;

/**
 * newPsw 新登录密码
 * oldPsw 原密码
 * phoneNO 手机号
 */
public class ChangePsw extends BaseRequest<UserAuthResult> {
	
	/**
	 * These fields must be assigned before buildParams runs; nothing here checks them.
	 */
	public String newPsw,oldPsw,phoneNO;
	
	public ChangePsw(IReturnCallback<UserAuthResult> callBack) {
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
		request.setMethod(DataType.HttpMethod.POST);
		request.addParam("submodule","shangmeng");
		// weid is fixed at "19" here, while FindPsw and QuickCZRequest read it from
		// PlatformConfig.
		request.addParam("weid", "19");
		request.addParam("phone", phoneNO);
		request.addParam("password", newPsw);
		request.addParam("old_password", oldPsw);
	}

	@Override
	protected void parseData(UserAuthResult result, IResponseItem response) {
		// If the response data is not a BaseItem, nothing is copied and the result keeps the state
		// getResultObj gave it.
		if(response.getResultData() instanceof BaseItem){
			BaseItem requestItem = (BaseItem)response.getResultData();
			result.code = requestItem.getInt("code");
			result.msg = requestItem.getString("msg");
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=update_pwd&";
	}
}
