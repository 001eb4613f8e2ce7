// Stand-in for the WeChat Open SDK's com.tencent.mm.sdk.modelbase.BaseReq (libammsdk), which no registry serves.
// Only the members the app uses are here.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

	public String transaction;

	public abstract int getType();
}
