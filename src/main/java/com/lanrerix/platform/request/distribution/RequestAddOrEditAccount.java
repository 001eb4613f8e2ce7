/*
 * Posts a token-authenticated JSON request to act=update_fansaccount that carries one account's
 * details and reads back only code and msg into an AccountResult. The public fields are copied
 * into parameters when buildParams runs, so callers set them before the request is built.
 */
package com.lanrerix.platform.request.distribution;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.distribution.data.AccountResult;

public class RequestAddOrEditAccount extends BaseRequest<AccountResult> {
	/**
	 * Sent unchanged as the op parameter. No value is checked in this class.
	 */
	public String op;
	public String account_type;
	public String account_id;
	public String account_no;
	public String account_name;
	public String realname;
	
	public RequestAddOrEditAccount(IReturnCallback<AccountResult> callBack) {
		super(callBack);
	}
	@Override
	protected AccountResult getResultObj() {
		return new AccountResult();
	}
	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.POST);
		request.addParam("submodule","shangmeng");
		// Every field is handed to addParam even when it is still null. Nothing here filters unset
		// values.
		request.addParam("op", op);
		request.addParam("account_type", account_type);
		request.addParam("account_id", account_id);
		request.addParam("account_no", account_no);
		request.addParam("account_name", account_name);
		request.addParam("realname", realname);
		request.addParam("token", PlatformConfig.getString("token"));
	}
	@Override
	protected void parseData(AccountResult result, IResponseItem response) {
		Object obj = response.getResultData();
		if (obj instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			// Only the status pair is parsed. Any data block in the reply is ignored.
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
		}
	}
	@Override
	protected String getTypeURL() {
		return "?act=update_fansaccount&";
	}
}
