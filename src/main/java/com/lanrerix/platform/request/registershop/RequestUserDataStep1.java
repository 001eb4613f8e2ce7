/*
 * Submits the first step of a shop registration by POST, carrying the account, shop and address
 * details set on its public fields. buildParams copies those fields into the parameters along with
 * the stored token and weid, so they must be filled in before the request is built. parseData
 * returns the code, the message and the open_store_protocol value.
 */
package com.lanrerix.platform.request.registershop;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.registershop.data.Step1Result;

// 第一步注册信息
public class RequestUserDataStep1 extends BaseRequest<Step1Result> {

	/**
	 * Unassigned fields are passed to addParam as null; nothing here validates the mobile number,
	 * the password or the other fields.
	 */
	public String mobile;
	public String password;
	public String name;
	public String bc_id;
	public String address;
	public String addressdetail;

	public RequestUserDataStep1(IReturnCallback<Step1Result> callBack) {
		super(callBack);
	}

	@Override
	protected Step1Result getResultObj() {
		return new Step1Result();
	}

	@Override
	protected void buildParams() {

		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.POST);
		request.addParam("submodule","shangmeng");
		request.addParam("token", PlatformConfig.getString("token"));
		// step 1 and op apply together mark this as the first registration step on the shared
		// apply_wechat action.
		request.addParam("step", "1");
		request.addParam("mobile", mobile);
		request.addParam("password", password);
		request.addParam("name", name);
		request.addParam("bc_id", bc_id);
		request.addParam("address", address);
		request.addParam("addressdetail", addressdetail);
		request.addParam("op", "apply");
		request.addParam("weid", PlatformConfig.getString("wedid"));
	}

	@Override
	protected void parseData(Step1Result result, IResponseItem response) {
		if (!(response.getResultData() instanceof BaseItem)) {
			return;
		}
		BaseItem item = (BaseItem) response.getResultData();

		result.code = item.getInt("code");
		result.msg = item.getString("msg");
		result.open_store_protocol = item.getString("data|open_store_protocol");

	}

	@Override
	protected String getTypeURL() {
		return "?act=apply_wechat&";
	}

}
