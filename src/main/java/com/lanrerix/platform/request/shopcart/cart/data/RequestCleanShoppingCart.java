/*
 * Sends the clear-cart call and maps the reply onto a CleanShoppingCartItem. buildParams builds a
 * JSON GET request from the fixed endpoint plus the query fragment from getTypeURL, and adds op
 * clear, a shop type and the token, both read from PlatformConfig. parseData then copies code, msg
 * and result out of the response.
 */
package com.lanrerix.platform.request.shopcart.cart.data;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;

/**
 * 清空购物车接口
 */
public class RequestCleanShoppingCart extends BaseRequest<CleanShoppingCartItem> {

	public RequestCleanShoppingCart(
			IReturnCallback<CleanShoppingCartItem> callBack) {
		super(callBack);
	}

	@Override
	protected CleanShoppingCartItem getResultObj() {
		return new CleanShoppingCartItem();
	}

	@Override
	protected void buildParams() {
		// The fragment from getTypeURL is joined straight onto the endpoint with no separator, so
		// it has to begin with '?'.
		request.setUrl("http://203.0.113.10/webapi.php"
				+ getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("op", "clear");
		request.addParam("shop_type", PlatformConfig.getString("shop_typ"));
		request.addParam("token", PlatformConfig.getString("token"));
	}

	@Override
	protected void parseData(CleanShoppingCartItem result, IResponseItem rawData) {
		// Only a BaseItem reply is read; any other result data leaves the fresh item from
		// getResultObj as it was.
		if (rawData.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) rawData.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			result.result = resultItem.getString("result");
		}

	}

	@Override
	protected String getTypeURL() {
		return "?act=mycard&";
	}

}
