/*
 * Sends the caller's phone and type, with a fixed weid of "19", as a GET to the "send_valid_code"
 * action, and copies only code and msg into a SignItem.
 */
package com.lanrerix.platform.request.user;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.user.data.SignItem;

public class UserCodeNEW extends BaseRequest<SignItem> {

	/**
	 * 参数说明phone：手机号；type：验证码获取方式
	 */

    public String phone;

    /**
     * type is sent as given; nothing here restricts its value.
     */
    public   String  type;
	
	public UserCodeNEW(IReturnCallback<SignItem> callBack) {
		super(callBack);
	}
	
	@Override
	protected SignItem getResultObj() {
		return new SignItem();
	}
	
	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.1/webapi.php"+getTypeURL());
		request.setDataType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("phone",phone);
		request.addParam("type",type);
		request.addParam("weid","19");
	}

	@Override
	protected void parseData(SignItem result, IResponseItem response) {
		if(response.getResultData() instanceof BaseItem){
			BaseItem requestItem = (BaseItem)response.getResultData();

			
			// SignItem also has info, id, signStr and signDays, as RequestSign shows, but only
			// code and msg are filled here.
			result.code = requestItem.getInt("code");
			result.msg = requestItem.getString("msg");

			
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=send_valid_code&";
	}

}
