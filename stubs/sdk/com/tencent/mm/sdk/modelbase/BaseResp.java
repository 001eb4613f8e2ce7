// Stand-in for the WeChat Open SDK's com.tencent.mm.sdk.modelbase.BaseResp (libammsdk), which no registry serves.
// Only the members the app uses are here.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

	/** 0 done, -1 failed, -2 cancelled */
	public int errCode;

	public abstract int getType();
}
