/*
 * Verifies an account's phone number by posting credentials and a received code. buildParams sends
 * a POST that uses only the fields set on this object and no stored token. parseData returns code,
 * msg and data|number.
 */
package com.lanrerix.platform.request.user;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.user.data.UserAuthResult;

/**
 * 验证帐号的手机号: 帐号密码和手机收到的验证码 (cardnumber cardpassword 为充值卡, 可为空)
 */
public class VerificationRequest extends BaseRequest<UserAuthResult> {

	public String account;
	/**
	 * Field names differ from the keys that are sent: password goes as pass, cardnumber as
	 * ka_number, cardpassword as ka_pass, and validatecode as code.
	 */
	public String password;
	public String mobile;
	public String cardnumber;
	public String cardpassword;
	public String validatecode;

	public VerificationRequest(IReturnCallback<UserAuthResult> callBack) {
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
		request.setMethod(DataType.HttpMethod.POST);
		request.addParam("submodule", "shangmeng");
		// weid is a fixed value here, instead of coming from PlatformConfig as it does in
		// UserOpinion.
		request.addParam("weid", "19");
		request.addParam("account", account);
		request.addParam("pass", password);
		request.addParam("mobile", mobile);
		request.addParam("ka_number", cardnumber);
		request.addParam("ka_pass", cardpassword);
		request.addParam("code", validatecode);
	}

	@Override
	protected void parseData(UserAuthResult result, IResponseItem resultRse) {
		if (!(resultRse.getResultData() instanceof BaseItem)) {
			return;
		}
		BaseItem response = (BaseItem) resultRse.getResultData();
		result.code = response.getInt("code");
		result.msg = response.getString("msg");
		// data|number is the only data field read back.
		result.number = response.getString("data|number");
	}

	@Override
	protected String getTypeURL() {
		return "?act=validate&";
	}
}
