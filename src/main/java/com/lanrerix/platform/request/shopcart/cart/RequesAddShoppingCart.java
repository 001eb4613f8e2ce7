/*
 * Adds a good, with a chosen option, to the cart of a given shop using op=add on the mycard
 * action, then reads code, msg, result and total. weid, goodid and optionid are static fields
 * shared by all instances, so the values assigned most recently are the ones sent.
 */
package com.lanrerix.platform.request.shopcart.cart;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.shopcart.cart.data.AddShoppCartItem;

public class RequesAddShoppingCart extends BaseRequest<AddShoppCartItem> {
	/**
	 * weid : 商铺ID
	 * goodid : 商品ID
	 * optionid: 规格ID
	 */
	public static String weid;
	public static String goodid;
	public static String optionid;

	public RequesAddShoppingCart(IReturnCallback<AddShoppCartItem> callBack) {
		super(callBack);

	}

	@Override
	protected AddShoppCartItem getResultObj() {
		return new AddShoppCartItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("op", "add");
		// The field goodid is sent under the key "good_id", while optionid and weid keep their own
		// names.
		request.addParam("good_id", goodid);
		request.addParam("optionid", optionid);
		request.addParam("weid", weid);
		request.addParam("token", PlatformConfig.getString("token"));
	}

	@Override
	protected void parseData(AddShoppCartItem result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			// result and total are kept as raw strings from the top level of the response, and no
			// numeric conversion happens here.
			result.result= resultItem.getString("result");
			result.total= resultItem.getString("total");
		}

	}

	@Override
	protected String getTypeURL() {
		return "?act=mycard&";
	}
}
