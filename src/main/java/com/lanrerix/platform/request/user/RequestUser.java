/*
 * Fetches the profile tied to the stored token. It sends a GET to the "user" action with op
 * "detail", and parseData then copies code, msg and about thirty "data|"-prefixed values into a
 * ReauestUserItem. Like RequestSign, it needs no fields from the caller, so the token in
 * PlatformConfig is its only variable input.
 */
package com.lanrerix.platform.request.user;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.user.data.ReauestUserItem;

public class RequestUser extends BaseRequest<ReauestUserItem> {

	public RequestUser(IReturnCallback<ReauestUserItem> callBack) {
		super(callBack);
	}
	
	@Override
	protected ReauestUserItem getResultObj() {
		return new ReauestUserItem();
	}
	
	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.1/webapi.php"+getTypeURL());
		request.setDataType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("op","detail");
		// Sends the same submodule and token parameters as RequestSign; the two requests differ
		// only in op and act.
		request.addParam("token",PlatformConfig.getString("token"));
	
	}

	@Override
	protected void parseData(ReauestUserItem result, IResponseItem response) {
		// When the response data is not a BaseItem, nothing is copied and the caller sees the
		// fields exactly as getResultObj created them.
		if(response.getResultData() instanceof BaseItem){
			BaseItem requestItem = (BaseItem)response.getResultData();
			
			// code is the only value read with getInt. Every other field, including fees, counts
			// and times, is copied as a String and left for the caller to parse.
			result.code = requestItem.getInt("code");
			result.msg = requestItem.getString("msg");
			result.id = requestItem.getString("data|id");
			result.weid = requestItem.getString("data|weid");
			result.from_user = requestItem.getString("data|from_user");
			result.from_user2 = requestItem.getString("data|from_user2");
			result.realname = requestItem.getString("data|realname");
			result.mobile = requestItem.getString("data|mobile");
			result.token = requestItem.getString("data|token");
			result.expired_time = requestItem.getString("data|expired_time");
			result.phone_expired_time = requestItem.getString("data|phone_expired_time");
			result.register_mcids = requestItem.getString("data|register_mcids");
			result.flow_num = requestItem.getString("data|flow_num");
			result.flow_expire_time = requestItem.getString("data|flow_expire_time");
			result.province = requestItem.getString("data|province");
			result.city = requestItem.getString("data|city");
			result.operator = requestItem.getString("data|operator");
			result.platform = requestItem.getString("data|platform");
			result.brand = requestItem.getString("data|brand");
			result.version = requestItem.getString("data|version");
			result.createtime = requestItem.getString("data|createtime");
			result.levle = requestItem.getString("data|levle");
			result.phone_fee = requestItem.getString("data|phone_fee");
			result.state = requestItem.getString("data|state");
			result.top_id = requestItem.getString("data|top_id");
			result.phone_expired_fee = requestItem.getString("data|phone_expired_fee");
			result.user_fee = requestItem.getString("data|user_fee");
			result.help_address = requestItem.getString("data|help_address");
			result.signStr = requestItem.getString("data|signStr");
			result.signDays = requestItem.getString("data|signDays");
			result.discount_pay_notice = requestItem.getString("data|discount_pay_notice");
			// about_url is the only field whose name differs from its key: it is read from
			// "data|abount".
			result.about_url = requestItem.getString("data|abount");
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=user&";
	}

}
