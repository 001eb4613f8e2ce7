// Stand-in for the WeChat Open SDK's com.tencent.mm.sdk.openapi.IWXAPI (libammsdk), which no registry serves.
// Only the members the app calls are here.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

	boolean registerApp(String appId);

	boolean sendReq(BaseReq req);
}
