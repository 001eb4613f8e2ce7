// Stand-in for the WeChat Open SDK's com.tencent.mm.sdk.openapi.IWXAPI (libammsdk), which no registry serves.
// Only the members the app calls are here.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

	boolean registerApp(String appId);

	boolean sendReq(BaseReq req);

	/** Hands the answer WeChat sent in the intent to the handler; false when the intent holds none. */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
