/*
 * POST request that sends account and password with the stored wedid, and copies code and msg into
 * an AdminInfo.
 */
package com.lanrerix.platform.request.admin;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.admin.date.AdminInfo;

/**
 * 广告管理员登录
 */
public class ADminLogin extends BaseRequest<AdminInfo> {

	public String account;
	public String password;

	public ADminLogin(IReturnCallback<AdminInfo> callBack) {
		super(callBack);
	}

	@Override
	protected AdminInfo getResultObj() {
		return new AdminInfo();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		// With no files, POST sends all params as a multipart body, while act stays in the URL
		// query.
		request.setMethod(DataType.HttpMethod.POST);
		request.addParam("submodule", "shangmeng");
		request.addParam("weid", PlatformConfig.getString("wedid"));
		// Unset account or password fields are sent as empty values.
		request.addParam("account", account);
		request.addParam("password", password);
	}

	@Override
	protected void parseData(AdminInfo result, IResponseItem resultRse) {
		if (!(resultRse.getResultData() instanceof BaseItem)) {
			return;
		}
		BaseItem response = (BaseItem) resultRse.getResultData();
		// A missing code reads as 0, the same value the result classes treat as success.
		result.code = response.getInt("code");
		result.msg = response.getString("msg");
	}

	@Override
	protected String getTypeURL() {
		return "?act=admin_login&";
	}
}
