/*
 * Sends a card number and password by POST to the chongzhi_fenxiao action, and returns the
 * server's info and weid values in an AddMerchantItem. The caller fills in number and psw before
 * the request is built.
 */
package com.lanrerix.platform.request.setting;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.setting.data.AddMerchantItem;

public class RequestAddMerchant extends BaseRequest<AddMerchantItem> {

	/**
	 * number and psw are sent as ka_number and ka_pass; both are read when buildParams runs.
	 */
	public String number;
	public String psw;

	public RequestAddMerchant(IReturnCallback<AddMerchantItem> callBack) {
		super(callBack);
	}

	@Override
	protected AddMerchantItem getResultObj() {
		return new AddMerchantItem();
	}

	@Override
	protected void buildParams() {

		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
		// Unlike the other requests, no body type is set here, so the request keeps whatever body
		// type it already had.
		request.setDataType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.POST);
		request.addParam("submodule","shangmeng");
		request.addParam("token", PlatformConfig.getString("token"));

		request.addParam("ka_number", number);
		request.addParam("ka_pass", psw);
	}

	@Override
	protected void parseData(AddMerchantItem result, IResponseItem response) {
		if (!(response.getResultData() instanceof BaseItem)) {
			return;
		}
		BaseItem item = (BaseItem) response.getResultData();

		result.code = item.getInt("code");
		result.msg = item.getString("msg");
		result.info = item.getString("data|info");
		result.weid = item.getString("data|weid");

	}

	@Override
	protected String getTypeURL() {
		return "?act=chongzhi_fenxiao&";
	}

}
