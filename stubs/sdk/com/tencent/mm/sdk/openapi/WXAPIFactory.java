// Stand-in for the WeChat Open SDK's com.tencent.mm.sdk.openapi.WXAPIFactory (libammsdk), which no registry serves.
// Only the members the app calls are here.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {

			@Override
			public boolean registerApp(String appId) {
				return true;
			}

			// The stand-in takes the request as WeChat would; it never reports a payment as made.
			@Override
			public boolean sendReq(BaseReq req) {
				return true;
			}
		};
	}
}
