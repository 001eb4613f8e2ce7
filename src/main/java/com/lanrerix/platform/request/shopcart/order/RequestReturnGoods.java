/*
 * Submits a return request for ordered items and reads back the outcome. buildParams sends
 * items_id, the token, case_type, service_type and note as a JSON GET request, with no op
 * parameter. parseData copies code, msg and the info value found at data|info.
 */
package com.lanrerix.platform.request.shopcart.order;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.shopcart.order.data.ReturnGoodsResult;

/**
 * 申请退货的接口
 */
public class RequestReturnGoods extends BaseRequest<ReturnGoodsResult> {
	public String items_id;
	public String case_type;
	public String service_type;
	public String note;

	public RequestReturnGoods(IReturnCallback<ReturnGoodsResult> callBack) {
		super(callBack);
	}

	@Override
	protected ReturnGoodsResult getResultObj() {
		return new ReturnGoodsResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10/webapi.php"
				+ getTypeURL());
		request.setDataType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		// The field items_id goes out under the parameter name items, not items_id.
		request.addParam("items", items_id);
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("case_type", case_type);
		request.addParam("service_type", service_type);
		request.addParam("note", note);
	}

	@Override
	protected void parseData(ReturnGoodsResult result, IResponseItem rawData) {
		if (rawData.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) rawData.getResultData();
			// A reply that is not a BaseItem leaves the ReturnGoodsResult from getResultObj
			// unchanged.
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			result.info = resultItem.getString("data|info");
		}

	}

	@Override
	protected String getTypeURL() {
		return "?act=order_back&";
	}

}
