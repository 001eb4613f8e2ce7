/*
 * Sends a grade update to act=update_grade_common as a JSON GET with grade, a pay type id and the
 * token, then copies the returned order and payment parameters into a DistributionInfoResult.
 * parseData fills code and msg plus every field it knows under data: a set prefixed ali_, and a
 * second set with appid, mch_id, prepay_id, nonce_str and sign. Keys missing from a reply leave
 * their fields with whatever getString yields for them.
 */
package com.lanrerix.platform.request.distribution;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.distribution.data.DistributionInfoResult;

public class RequestUpdateGrade extends BaseRequest<DistributionInfoResult> {
	public String grade;
	/**
	 * Both fields are read only in buildParams, so set them before the request is built.
	 */
	public String playtypeid;
	public RequestUpdateGrade(IReturnCallback<DistributionInfoResult> callBack) {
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
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("grade", grade);
		// The playtypeid field goes out under the parameter name paytypeid.
		request.addParam("paytypeid", playtypeid);
	}
	@Override
	protected void parseData(DistributionInfoResult result, IResponseItem response) {
		Object obj = response.getResultData();
		if (obj instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();

			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			// Every data value, price included, is read as a String. No conversion happens here.
			result.id=resultItem.getString("data|id");
			result.status=resultItem.getString("data|status");
			result.price=resultItem.getString("data|price");
			// The data|paytypeid value is stored in result.paytype.
			result.paytype=resultItem.getString("data|paytypeid");
			result.top_id=resultItem.getString("data|top_id");
			result.grade_code=resultItem.getString("data|grade_code");
			result.ali_partner=resultItem.getString("data|ali_partner");
			result.ali_seller_id=resultItem.getString("data|ali_seller_id");
			result.ali_private_key=resultItem.getString("data|ali_private_key");
			result.ali_notify_url=resultItem.getString("data|ali_notify_url");
			result.out_trade_no=resultItem.getString("data|out_trade_no");
			result.title=resultItem.getString("data|title");
			result.desc=resultItem.getString("data|desc");
			result.appid=resultItem.getString("data|appid");
			result.mch_id=resultItem.getString("data|mch_id");
			result.nonce_str=resultItem.getString("data|nonce_str");
			result.prepay_id=resultItem.getString("data|prepay_id");
			result.result_code=resultItem.getString("data|result_code");
			result.return_code=resultItem.getString("data|return_code");
			result.return_msg=resultItem.getString("data|return_msg");
			result.sign=resultItem.getString("data|sign");
			result.trade_type=resultItem.getString("data|trade_type");
			result.appsecret=resultItem.getString("data|appsecret");
			result.key=resultItem.getString("data|key");
			result.confirmpay_url=resultItem.getString("data|confirmpay_url");
		}
	}
	@Override
	protected String getTypeURL() {
		return "?act=update_grade_common&";
	}

}
