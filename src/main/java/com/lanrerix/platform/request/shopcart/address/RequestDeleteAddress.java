/*
 * Removes one address by sending its id with op=remove on the address action. Besides code and
 * msg, parseData copies id and info from the top level of the response. The id field must be
 * assigned on the instance before parameters are built.
 */
package com.lanrerix.platform.request.shopcart.address;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.shopcart.address.data.DeleteAddressItem;

/**
 * 功能描述：删除地址
 */

public class RequestDeleteAddress extends BaseRequest<DeleteAddressItem> {
	/**
	 * id : 地址id
	 */
	public String id;

	public RequestDeleteAddress(IReturnCallback<DeleteAddressItem> callBack) {
		super(callBack);

	}

	@Override
	protected DeleteAddressItem getResultObj() {
		return new DeleteAddressItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		// The same action string as the list and default requests is used, and only the op value
		// selects removal.
		request.addParam("id", id);
		request.addParam("op", "remove");
		request.addParam("token", PlatformConfig.getString("token"));
	}

	@Override
	protected void parseData(DeleteAddressItem result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			// id and info are read at the top level, not under data, unlike the list response.
			result.id = resultItem.getString("id");
			result.info = resultItem.getString("info");

		}

	}

	@Override
	protected String getTypeURL() {
		return "?act=address&";
	}

}
