/*
 * Posts a token-authenticated JSON request to act=fanstakecash carrying an account id, a phone
 * number and a validation code, and maps the reply's code and msg into a CashinfoResult.
 */
package com.lanrerix.platform.request.distribution;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.distribution.data.CashinfoResult;

public class RequestCash extends BaseRequest<CashinfoResult> {
	/**
	 * These three fields are read only in buildParams, so they must be set before the request is
	 * built. Null values are still passed to addParam.
	 */
	public String account_id;
	public String phone_num;
	public String valid_code;
	public RequestCash(IReturnCallback<CashinfoResult> callBack) {
		super(callBack);
	}
	@Override
	protected CashinfoResult getResultObj() {
		return new CashinfoResult();
	}
	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.POST);
		request.addParam("submodule","shangmeng");
		request.addParam("account_id", account_id);
		request.addParam("phone_num", phone_num);
		request.addParam("valid_code", valid_code);
		request.addParam("token", PlatformConfig.getString("token"));
	}
	@Override
	protected void parseData(CashinfoResult result, IResponseItem response) {
		Object obj = response.getResultData();
		if (obj instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();

			// Nothing under data is read, so callers get only code and msg.
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
		}
	}
	@Override
	protected String getTypeURL() {
		return "?act=fanstakecash&";
	}
}
