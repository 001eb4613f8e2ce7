/*
 * Calls act=collection with a JSON GET carrying op, type, sourceid and the stored token, and keeps
 * only code and msg from the reply in a DistributionInfoResult. The other fields of that result
 * type, which RequestUpdateGrade fills, stay at their defaults here.
 */
package com.lanrerix.platform.request.distribution;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.distribution.data.DistributionInfoResult;

public class RequestDistribution extends BaseRequest<DistributionInfoResult> {
	/**
	 * op, type and sourceid are plain passthroughs read in buildParams, so set them before the
	 * request is built.
	 */
	public String op;
	public String sourceid;
	public String type;
	
	public RequestDistribution(IReturnCallback<DistributionInfoResult> callBack) {
		super(callBack);
	}
	@Override
	protected DistributionInfoResult getResultObj() {
		return new DistributionInfoResult();
	}
	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule","shangmeng");

		request.addParam("op", op);
		request.addParam("type", type);
		request.addParam("sourceid", sourceid);
		// The token is read when buildParams runs, not when the object is constructed.
		request.addParam("token", PlatformConfig.getString("token"));
	}
	@Override
	protected void parseData(DistributionInfoResult result, IResponseItem response) {
		Object obj = response.getResultData();
		if (obj instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();

			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
		}
	}
	@Override
	protected String getTypeURL() {
		return "?act=collection&";
	}

}
