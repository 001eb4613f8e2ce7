/*
 * Submits user feedback text. buildParams sends a GET with the submodule, a weid read from
 * PlatformConfig under the key wedid, the token, the opinion text and the int type. parseData
 * copies only code and msg into an Opinion.
 */
package com.lanrerix.platform.request.user;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.user.data.Opinion;

/**
 * 意见反馈
 */
public class UserOpinion extends BaseRequest<Opinion> {

	public String opinion;
	/**
	 * Passed to addParam as an int rather than a String, unlike the text fields.
	 */
	public int type;

	public UserOpinion(IReturnCallback<Opinion> callBack) {
		super(callBack);
	}

	@Override
	protected Opinion getResultObj() {
		return new Opinion();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.1/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("weid", PlatformConfig.getString("wedid"));
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("opinion", opinion);
		request.addParam("type", type);
	}

	@Override
	protected void parseData(Opinion result, IResponseItem resultRse) {
		// Replies that are not a BaseItem leave the Opinion as built.
		if (!(resultRse.getResultData() instanceof BaseItem)) {
			return;
		}
		BaseItem response = (BaseItem) resultRse.getResultData();
		result.code = response.getInt("code");
		result.msg = response.getString("msg");
	}

	@Override
	protected String getTypeURL() {
		return "?act=opinion&";
	}
}
