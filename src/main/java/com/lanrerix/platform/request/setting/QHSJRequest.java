/*
 * Switches the signed-in account to another business and reports whether the server accepted the
 * switch. buildParams sends a GET with the submodule, the stored token, phone and ssid. parseData
 * keeps only code and msg, because QHSJBean declares no fields of its own.
 */
package com.lanrerix.platform.request.setting;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.setting.data.QHSJBean;

/**
 * 切换商家
 * ssid 要切换到的商家
 */
public class QHSJRequest extends BaseRequest<QHSJBean> {

	public String ssid;
	/**
	 * Sent unchanged as the phone parameter; set it together with ssid before the request is
	 * built.
	 */
	public String phone;

	public QHSJRequest(IReturnCallback<QHSJBean> callBack) {
		super(callBack);
	}

	@Override
	protected QHSJBean getResultObj() {
		return new QHSJBean();
	}

	@Override
	protected void buildParams() {
		// The act value from getTypeURL is appended to the shared endpoint to select the switch
		// call.
		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("phone", phone);
		request.addParam("ssid", ssid);
	}

	@Override
	protected void parseData(QHSJBean result, IResponseItem resultRse) {
		// Replies that are not a BaseItem leave the new QHSJBean untouched.
		if (!(resultRse.getResultData() instanceof BaseItem)) {
			return;
		}
		BaseItem response = (BaseItem) resultRse.getResultData();
		result.code = response.getInt("code");
		result.msg = response.getString("msg");
	}

	@Override
	protected String getTypeURL() {
		return "?act=switch_business&";
	}
}
