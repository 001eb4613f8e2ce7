/*
 * Calls the payment confirmation page on a separate host for one order and reads back code and
 * msg. The order number comes from ids, which getTypeURL puts into the query string as
 * out_trade_no.
 */
package com.lanrerix.platform.request.shopcart.order;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.shopcart.order.data.WXPlayItem;

/**
 * 提交微信支付的回调接口
 */
public class RequestWXPlayBack extends BaseRequest<WXPlayItem> {
	public String ids;

	public RequestWXPlayBack(IReturnCallback<WXPlayItem> callBack) {
		super(callBack);
	}

	@Override
	protected WXPlayItem getResultObj() {
		return new WXPlayItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.20/payment/WxpayAPIv3/example/confirmpay.php"
				+ getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		// Unlike the other requests, this one adds no token; its only parameter besides the query
		// string is submodule.
		request.addParam("submodule", "shangmeng");
	}

	@Override
	protected void parseData(WXPlayItem result, IResponseItem rawData) {
		if (rawData.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) rawData.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = (String) resultItem.getString("msg");
		}

	}

	@Override
	protected String getTypeURL() {
		// ids is joined on directly, so it must be set before buildParams runs; a null ids puts
		// the text null into the URL.
		return "?out_trade_no=" + ids;
	}

}
