/*
 * Performs the daily sign-in for the stored login. buildParams sends a GET with just the submodule
 * and the token from PlatformConfig. parseData copies code and msg from a BaseItem reply, and that
 * is all the caller gets back.
 */
package com.lanrerix.platform.request.user;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.user.data.UserAuthResult;

/**
 * 每日签到, code 0 签到成功, 1 今天已签到
 */
public class SignInRequest extends BaseRequest<UserAuthResult> {

	public SignInRequest(IReturnCallback<UserAuthResult> callBack) {
		super(callBack);
	}

	@Override
	protected UserAuthResult getResultObj() {
		return new UserAuthResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.1/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("token", PlatformConfig.getString("token"));
	}

	@Override
	protected void parseData(UserAuthResult result, IResponseItem resultRse) {
		// Other reply types are skipped, so the caller sees the result exactly as getResultObj
		// built it.
		if (!(resultRse.getResultData() instanceof BaseItem)) {
			return;
		}
		BaseItem response = (BaseItem) resultRse.getResultData();
		result.code = response.getInt("code");
		result.msg = response.getString("msg");
	}

	@Override
	protected String getTypeURL() {
		// The act value for this call, appended to the endpoint by buildParams.
		return "?act=signin&";
	}
}
