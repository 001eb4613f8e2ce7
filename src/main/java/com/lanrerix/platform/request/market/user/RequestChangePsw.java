/*
 * Posts a new password for the shop back end and reports the outcome. buildParams sends a POST
 * carrying the submodule, the shop token stored under user_shop_token, and the credentials field.
 * parseData copies code, msg and retcode from a BaseItem reply.
 */
package com.lanrerix.platform.request.market.user;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.user.data.UserAuthResult;

/**
 * 商家后台修改密码, retcode 为 0 时成功
 * credentials 新密码
 */
public class RequestChangePsw extends BaseRequest<UserAuthResult> {

	/**
	 * Copied into the credentials parameter, so it must be set before the request is built.
	 */
	public String credentials;

	public RequestChangePsw(IReturnCallback<UserAuthResult> callBack) {
		super(callBack);
	}

	@Override
	protected UserAuthResult getResultObj() {
		return new UserAuthResult();
	}

	@Override
	protected void buildParams() {
		// The base ends in a slash, so the path from getTypeURL starts with the script name rather
		// than with a bare query.
		request.setUrl("http://shop.example/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.POST);
		request.addParam("submodule", "shangmeng");
		request.addParam("app_token", PlatformConfig.getString("user_shop_token"));
		request.addParam("credentials", credentials);
	}

	@Override
	protected void parseData(UserAuthResult result, IResponseItem resultRse) {
		// Any reply that is not a BaseItem is ignored, and the result keeps the values it had when
		// created.
		if (!(resultRse.getResultData() instanceof BaseItem)) {
			return;
		}
		BaseItem response = (BaseItem) resultRse.getResultData();
		result.code = response.getInt("code");
		result.msg = response.getString("msg");
		result.retcode = response.getInt("retcode");
	}

	@Override
	protected String getTypeURL() {
		return "appapi.php?act=change_pwd&";
	}
}
