/*
 * Places an order paid with an exchange code and reports the order that was created. The caller
 * sets addressid, dispatchid, id and optionid. buildParams sends them with the token and op
 * exchange to the checkout action as a JSON GET request. parseData copies code and msg, then info,
 * orderid and exchange_code from the data object.
 */
package com.lanrerix.platform.request.shopcart.order;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.shopcart.order.data.SubmitFreeExchangeOrderItem;

/**
 * 提交兑换码兑换商品的订单的接口
 */
public class RequestSubmitFreeExchangeOrder extends
		BaseRequest<SubmitFreeExchangeOrderItem> {

	public String addressid;
	public String dispatchid;
	public String id;
	public String optionid;

	public RequestSubmitFreeExchangeOrder(
			IReturnCallback<SubmitFreeExchangeOrderItem> callBack) {
		super(callBack);
	}

	@Override
	protected SubmitFreeExchangeOrderItem getResultObj() {
		return new SubmitFreeExchangeOrderItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10/webapi.php"
				+ getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		// The checkout action is shared with RequestSubmitOrders, RequestWXPlay and
		// RequsetOrderSettlement; the op value exchange is what selects this operation.
		request.addParam("op", "exchange");
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("addressid", addressid);
		request.addParam("dispatchid", dispatchid);
		request.addParam("id", id);
		request.addParam("optionid", optionid);
	}

	@Override
	protected void parseData(SubmitFreeExchangeOrderItem result,
			IResponseItem rawData) {
		if (rawData.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) rawData.getResultData();
			// Nothing is filled when the reply is not a BaseItem, so orderid and exchange_code
			// stay as getResultObj left them.
			result.code = resultItem.getInt("code");
			result.msg = (String) resultItem.getString("msg");
			result.info = (String) resultItem.getString("data|info");
			result.orderid = (String) resultItem.getString("data|orderid");
			result.exchange_code = (String) resultItem.getString("data|exchange_code");
		}

	}

	@Override
	protected String getTypeURL() {
		return "?act=checkout&";
	}

}
