// Stand-in for the WeChat Open SDK's com.tencent.mm.sdk.modelpay.PayResp (libammsdk), which no registry serves.
// Only the members the app uses are here.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {

	@Override
	public int getType() {
		return ConstantsAPI.COMMAND_PAY_BY_WX;
	}
}
