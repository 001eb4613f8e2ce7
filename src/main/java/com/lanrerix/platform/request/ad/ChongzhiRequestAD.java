/*
 * GET request that sends cardnum as ka_number along with the stored wedid and token. It copies
 * code, msg and retcode from the reply into a CommonResult.
 */
package com.lanrerix.platform.request.ad;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.base.data.CommonResult;

/**
 * 充值成功后的广告, retcode 为 0 时有广告
 */
public class ChongzhiRequestAD extends BaseRequest<CommonResult> {

	/**
	 * Read in buildParams, so it must be set before exec; null is sent as an empty ka_number.
	 */
	public String cardnum;

	public ChongzhiRequestAD(IReturnCallback<CommonResult> callBack) {
		super(callBack);
	}

	@Override
	protected CommonResult getResultObj() {
		return new CommonResult();
	}

	@Override
	protected void buildParams() {
		// The type suffix ends with '&', so appendQuery adds the first pair without a separator,
		// giving "webapi.php?act=chongzhi_ad&submodule=shangmeng&weid=…".
		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		// The setting is stored under "wedid" but sent as "weid"; an unset value is sent empty.
		request.addParam("weid", PlatformConfig.getString("wedid"));
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("ka_number", cardnum);
	}

	@Override
	protected void parseData(CommonResult result, IResponseItem resultRse) {
		// BaseRequest.parse always supplies a BaseItem, so this return covers only other
		// IResponseItem sources.
		if (!(resultRse.getResultData() instanceof BaseItem)) {
			return;
		}
		BaseItem response = (BaseItem) resultRse.getResultData();
		// getInt turns a missing or non-numeric code or retcode into 0, the same as an explicit 0.
		result.code = response.getInt("code");
		result.msg = response.getString("msg");
		result.retcode = response.getInt("retcode");
	}

	@Override
	protected String getTypeURL() {
		return "?act=chongzhi_ad&";
	}
}
