/*
 * Removes one cart entry by its id using op=remove on the mycard action, reading code, msg and
 * result. cartid is a static field shared by all instances, so it must be assigned before each
 * request builds its parameters.
 */
package com.lanrerix.platform.request.shopcart.cart;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.shopcart.cart.data.DeleteShoppingCartItem;

public class RequsetDeleteShoppingCart extends
		BaseRequest<DeleteShoppingCartItem> {
	/**
	 * cartid : 购物车条目ID
	 */

	public static String cartid;

	public RequsetDeleteShoppingCart(
			IReturnCallback<DeleteShoppingCartItem> callBack) {
		super(callBack);

	}

	@Override
	protected DeleteShoppingCartItem getResultObj() {
		return new DeleteShoppingCartItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		// The entry id is sent under "cart_id", unlike the update request, which uses "id".
		request.addParam("cart_id", cartid);
		request.addParam("op", "remove");
		request.addParam("token", PlatformConfig.getString("token"));
	}

	@Override
	protected void parseData(DeleteShoppingCartItem result,
			IResponseItem response) {
		// If the result data is not a BaseItem, the DeleteShoppingCartItem keeps its defaults and
		// no code is set.
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			// result is read from the top level as a raw string, the same as in the update and add
			// requests.
			result.result = resultItem.getString("result");

		}

	}

	@Override
	protected String getTypeURL() {
		return "?act=mycard&";
	}
}
