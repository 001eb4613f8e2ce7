/*
 * Runs a paged, date-bounded GET query: the caller sets page, startdate and enddate, and the
 * overridden hooks supply BaseRequest with the result object, the parameters and the parsing.
 * buildParams reads the token from PlatformConfig each time it runs, so the request uses whatever
 * token is stored at that moment. parseData copies only code and msg into the
 * RechargeHistoryResult.
 */
package com.lanrerix.platform.request.history;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.history.data.RechargeHistoryResult;

/**
 * 充值记录, 按日期查询, 分页
 * startdate enddate 格式 yyyy-MM-dd
 */
public class GetRechargeHistory extends BaseRequest<RechargeHistoryResult> {

	/**
	 * Sent as given, so if page is never set it goes out as 0.
	 */
	public int page;
	public String startdate;
	public String enddate;

	public GetRechargeHistory(IReturnCallback<RechargeHistoryResult> callBack) {
		super(callBack);
	}

	@Override
	protected RechargeHistoryResult getResultObj() {
		return new RechargeHistoryResult();
	}

	@Override
	protected void buildParams() {
		// getTypeURL is appended to the base address, so changing its return value changes the
		// endpoint this request hits.
		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("page", page);
		request.addParam("startdate", startdate);
		request.addParam("enddate", enddate);
	}

	@Override
	protected void parseData(RechargeHistoryResult result, IResponseItem resultRse) {
		// If the response data is not a BaseItem, the method returns early and leaves result
		// untouched.
		if (!(resultRse.getResultData() instanceof BaseItem)) {
			return;
		}
		BaseItem response = (BaseItem) resultRse.getResultData();
		// code is read as an int and msg as a string, both from the top level of the response.
		result.code = response.getInt("code");
		result.msg = response.getString("msg");
	}

	@Override
	protected String getTypeURL() {
		return "?act=recharge_history&";
	}
}
