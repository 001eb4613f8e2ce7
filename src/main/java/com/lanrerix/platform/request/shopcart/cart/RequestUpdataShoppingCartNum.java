/*
 * Changes the quantity of one cart entry by sending the entry id and the new number with op=update
 * on the mycard action, then reads code, msg and result. cartid and num are static, shared by
 * every instance, and must be set before parameters are built.
 */
package com.lanrerix.platform.request.shopcart.cart;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.shopcart.cart.data.UpdateCartNum;

public class RequestUpdataShoppingCartNum extends BaseRequest<UpdateCartNum> {
	/**
	 * cartid : 购物车条目ID num : 数量
	 */
	public static String cartid;
	public static String num;

	public RequestUpdataShoppingCartNum(IReturnCallback<UpdateCartNum> callBack) {
		super(callBack);

	}

	@Override
	protected UpdateCartNum getResultObj() {
		return new UpdateCartNum();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		// The cart entry id goes out as "id" here but as "cart_id" in the delete request, so the
		// key depends on the op.
		request.addParam("id", cartid);
		// num is a String and is sent as given. No range check is made, so zero, negative or
		// non-numeric values reach the server unchanged.
		request.addParam("num", num);
		request.addParam("op", "update");
		request.addParam("token", PlatformConfig.getString("token"));
	}

	@Override
	protected void parseData(UpdateCartNum result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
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
