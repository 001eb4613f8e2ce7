/*
 * GET request for the list under act=chongzhi_list that sends the stored wedid and token. It
 * copies code and msg into a PaylistResult.
 */
package com.lanrerix.platform.request.balance;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.balance.data.PaylistResult;

/**
 * 充值套餐列表
 */
public class ChongzhiList extends BaseRequest<PaylistResult> {

	public ChongzhiList(IReturnCallback<PaylistResult> callBack) {
		super(callBack);
	}

	@Override
	protected PaylistResult getResultObj() {
		return new PaylistResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("weid", PlatformConfig.getString("wedid"));
		// An unset token is sent as an empty value, since PlatformConfig returns "" for missing
		// keys.
		request.addParam("token", PlatformConfig.getString("token"));
	}

	@Override
	protected void parseData(PaylistResult result, IResponseItem resultRse) {
		if (!(resultRse.getResultData() instanceof BaseItem)) {
			return;
		}
		BaseItem response = (BaseItem) resultRse.getResultData();
		// A missing code reads as 0, the same as an explicit 0.
		result.code = response.getInt("code");
		result.msg = response.getString("msg");
	}

	@Override
	protected String getTypeURL() {
		return "?act=chongzhi_list&";
	}
}
