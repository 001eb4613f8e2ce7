/*
 * Marks one address as the user's default by sending its id with op=default on the address action,
 * and reads back only code and msg. The caller must assign adressid on this instance before the
 * request builds its parameters, since buildParams reads it directly.
 */
package com.lanrerix.platform.request.shopcart.address;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.shopcart.address.data.DefaultAddressItem;

/**
 * 功能描述：设置默认地址
 */

public class RequestDefaultAddress extends BaseRequest<DefaultAddressItem> {
	/**
	 * id : 地址id
	 */
	public String adressid;

	public RequestDefaultAddress(IReturnCallback<DefaultAddressItem> callBack) {
		super(callBack);

	}

	@Override
	protected DefaultAddressItem getResultObj() {
		return new DefaultAddressItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		// adressid is an instance field, so each request carries its own id. It goes out under the
		// key "id".
		request.addParam("id", adressid);
		request.addParam("op", "default");
		request.addParam("token", PlatformConfig.getString("token"));
	}

	@Override
	protected void parseData(DefaultAddressItem result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			// No address data is parsed from the reply, so success can only be judged from code.
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
		}

	}

	@Override
	protected String getTypeURL() {
		return "?act=address&";
	}

}
