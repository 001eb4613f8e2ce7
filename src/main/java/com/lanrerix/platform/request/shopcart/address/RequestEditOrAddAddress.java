/*
 * Creates or updates an address by sending the recipient's name, phone, region and street address
 * as a POST with op=post, then reads back code, msg and info. All inputs are static fields, so
 * every instance shares them and values stay set after a request. Callers assign them before the
 * request builds its parameters.
 */
package com.lanrerix.platform.request.shopcart.address;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.shopcart.address.data.EditorAddAddressItem;

/**
 * 功能描述：修改或增加地址
 */

public class RequestEditOrAddAddress extends
		BaseRequest<EditorAddAddressItem> {
	/**
	 * realname : 收货人姓名
	 * mobile : 收货人手机电话
	 * province : 省份
	 * city : 城市
	 * area : 区域
	 * address : 详细地址
	 * 
	 */
	public static String realname;
	public static String mobile;
	public static String province;
	public static String city;
	public static String area;
	public static String address;
	/**
	 * id is not covered by the field note above. It is sent together with the address fields in
	 * buildParams.
	 */
	public static String id;

	public RequestEditOrAddAddress(IReturnCallback<EditorAddAddressItem> callBack) {
		super(callBack);

	}

	@Override
	protected EditorAddAddressItem getResultObj() {
		return new EditorAddAddressItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		// This is the only request in these files that uses POST. The others all use GET.
		request.setMethod(DataType.HttpMethod.POST);
		request.addParam("submodule", "shangmeng");
		request.addParam("op", "post");
		request.addParam("realname", realname);
		request.addParam("mobile", mobile);
		request.addParam("province", province);
		request.addParam("city", city);
		request.addParam("area", area);
		request.addParam("address", address);
		request.addParam("id", id);
		request.addParam("token", PlatformConfig.getString("token"));
	}

	@Override
	protected void parseData(EditorAddAddressItem result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			// info is read from the top level of the response, as in the delete request.
			result.info = resultItem.getString("info");

		}

	}

	@Override
	protected String getTypeURL() {
		return "?act=address&";
	}

}
