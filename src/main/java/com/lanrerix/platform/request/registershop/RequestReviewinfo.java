/*
 * Fetches the current shop application's payment model and status for display, over GET with the
 * stored token and weid. parseData reads code and msg, plus two fields from data, into a
 * ReviewResult.
 */
package com.lanrerix.platform.request.registershop;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.registershop.data.ReviewResult;

// 申请审核信息回显
public class RequestReviewinfo extends BaseRequest<ReviewResult> {

	public RequestReviewinfo(IReturnCallback<ReviewResult> callBack) {
		super(callBack);
	}

	@Override
	protected ReviewResult getResultObj() {
		return new ReviewResult();
	}

	@Override
	protected void buildParams() {

		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule","shangmeng");
		request.addParam("token", PlatformConfig.getString("token"));
		// op display tells this call apart from the pay and apply calls that share the
		// apply_wechat action.
		request.addParam("op", "display");
		request.addParam("weid", PlatformConfig.getString("wedid"));
	}

	@Override
	protected void parseData(ReviewResult result, IResponseItem response) {
		// If the reply data is not a BaseItem, the result is left unchanged.
		if (!(response.getResultData() instanceof BaseItem)) {
			return;
		}
		BaseItem item = (BaseItem) response.getResultData();
		result.code = item.getInt("code");
		result.msg = item.getString("msg");

		// Both values are kept as raw strings; paymodel and apply_status are not interpreted here.
		result.paymodel = item.getString("data|paymodel");
		result.apply_status = item.getString("data|apply_status");
		
	}

	@Override
	protected String getTypeURL() {
		return "?act=apply_wechat&";
	}

}
