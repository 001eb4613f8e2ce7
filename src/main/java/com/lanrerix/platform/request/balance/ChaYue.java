/*
 * Queries an account's balances with a JSON GET that sends only the fixed submodule and the stored
 * token. It copies the returned balances and their expiry times into a YueResult. Values are kept
 * as the strings the response gives and are not parsed into numbers or dates.
 */
package com.lanrerix.platform.request.balance;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.balance.data.YueResult;

/**
 * 账户查询余额接口
 */
public class ChaYue extends BaseRequest<YueResult>{
	public String account;
	public ChaYue(IReturnCallback<YueResult> callBack) {
		super(callBack);
	}

	@Override
	protected YueResult getResultObj() {
		return new YueResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());		
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule","shangmeng");
		// The token is read from PlatformConfig each time the parameters are built, so a newly
		// stored token takes effect on the next build.
		request.addParam("token",PlatformConfig.getString("token"));
	}

	@Override
	protected void parseData(YueResult result, IResponseItem resultRse) {
		// Non-BaseItem data leaves result unchanged. Otherwise each balance field is read from the
		// nested data object by its data| key.
		if (!(resultRse.getResultData() instanceof BaseItem)) {
			return;
		}	
		BaseItem response = (BaseItem) resultRse.getResultData();
		result.code = response.getInt("code");
		result.msg = response.getString("msg");	
		result.phone_fee = response.getString("data|phone_fee");//余额
		result.phone_expired_time = response.getString("data|phone_expired_time");//余额有效时间
		result.expired_time = response.getString("data|expired_time");//鲜币有效时间
		result.user_fee = response.getString("data|user_fee");//鲜币
		result.chat_time_balance = response.getString("data|chat_time_balance");//时长
		result.chat_expired_time = response.getString("data|chat_expired_time");//时长有效时间
	}
	
	@Override
	protected String getTypeURL() {		
		return "?act=get_phoneinfo&";
	}
}
