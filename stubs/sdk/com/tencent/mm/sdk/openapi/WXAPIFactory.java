// Stand-in for the WeChat Open SDK's com.tencent.mm.sdk.openapi.WXAPIFactory (libammsdk), which no registry serves.
// Only the members the app calls are here.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {

	/** The last request handed to WeChat, for tests to see what was shared. */
	public static BaseReq lastReq;

	private static final int NOT_PAID = -1;

	public static IWXAPI createWXAPI(final Context context, String appId) {
		return new IWXAPI() {

			@Override
			public boolean registerApp(String appId) {
				return true;
			}

			// The stand-in takes the request as WeChat would. A PayReq is answered as WeChat answers it, by starting
			// <package>.wxapi.WXPayEntryActivity: not paid, as there is no WeChat here.
			@Override
			public boolean sendReq(BaseReq req) {
				lastReq = req;
				// Other requests start nothing, so no share answer ever comes back, unlike WeChat.
				if (req instanceof PayReq) {
					Intent intent = new Intent();
					intent.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
					intent.putExtra("_wxapi_command_type", req.getType());
					intent.putExtra("_wxapi_baseresp_errcode", NOT_PAID);
					context.startActivity(intent);
				}
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				// Only pay answers are read, while WeChat's SDK also handles other commands.
				if (intent.getIntExtra("_wxapi_command_type", 0) != ConstantsAPI.COMMAND_PAY_BY_WX) {
					return false;
				}
				PayResp resp = new PayResp();
				resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", NOT_PAID);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
