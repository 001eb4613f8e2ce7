/*
 * Makes a GET to the "signed" action with op "post" and the stored token, then copies code and
 * msg, plus the info, id, signStr and signDays values, into a SignItem. It takes no fields from
 * the caller, so the token held in PlatformConfig is its only variable input.
 */
package com.lanrerix.platform.request.user;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.user.data.SignItem;

public class RequestSign extends BaseRequest<SignItem> {

	public RequestSign(IReturnCallback<SignItem> callBack) {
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
		request.addParam("op","post");
		// The token must already be in PlatformConfig when buildParams runs; this class never
		// stores it.
		request.addParam("token",PlatformConfig.getString("token"));
	
	}

	@Override
	protected void parseData(SignItem result, IResponseItem response) {
		if(response.getResultData() instanceof BaseItem){
			BaseItem requestItem = (BaseItem)response.getResultData();
			
			result.code = requestItem.getInt("code");
			result.msg = requestItem.getString("msg");
			// RequestUser also reads signStr and signDays under the same keys, so both results
			// carry them.
			result.info=requestItem.getString("data|info");
			result.id = requestItem.getString("data|id");
			result.signStr = requestItem.getString("data|signStr");
			result.signDays = requestItem.getString("data|signDays");
			
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=signed&";
	}

}
