/*
 * Loads payout account details with a token-authenticated JSON GET and maps the reply into an
 * AccountAllResult. buildParams reads the token from PlatformConfig each time it runs, so a token
 * must already be stored there. parseData copies code, msg and the phone fee scale, then turns
 * each object under data|account into one AccountDetail.
 */
package com.lanrerix.platform.request.distribution;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.distribution.data.AccountAllResult;
import com.lanrerix.platform.request.distribution.data.AccountDetail;

import java.util.ArrayList;
import java.util.List;

public class RequestAccountinfo extends BaseRequest<AccountAllResult> {

	public RequestAccountinfo(IReturnCallback<AccountAllResult> callBack) {
		super(callBack);
	}
	@Override
	protected AccountAllResult getResultObj() {
		return new AccountAllResult();
	}
	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule","shangmeng");
		request.addParam("token", PlatformConfig.getString("token"));
	}
	@Override
	protected void parseData(AccountAllResult result, IResponseItem response) {
		Object obj = response.getResultData();
		// Response data that is not a BaseItem leaves every result field at its default.
		if (obj instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();

			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			// The pipe-separated path walks nested objects: data, then config, then
			// phone_fee_scale. The value stays a String.
			result.phone_fee_scale = resultItem.getString("data|config|phone_fee_scale");

			List<BaseItem> items = resultItem.getItems("data|account");
			// accountdetailList is created only when data|account is present. Callers see null for
			// a missing array and an empty list for an empty one, with entries in response order.
			if(items!=null){
				result.accountdetailList=new ArrayList<AccountDetail>();
				for(BaseItem item:items){
					AccountDetail accountdetail=new AccountDetail();
					accountdetail.id=item.getString("id");
					accountdetail.account_no=item.getString("account_no");
					accountdetail.account_name=item.getString("account_name");
					accountdetail.account_type=item.getString("account_type");
					accountdetail.realname=item.getString("realname");
					accountdetail.content=item.getString("content");
					result.accountdetailList.add(accountdetail);
				}
			}
		}
	}
	@Override
	protected String getTypeURL() {
		return "?act=get_fansaccount&";
	}

}
