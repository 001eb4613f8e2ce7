/*
 * Starts the instant-messaging SDK. init stores the application Context in CCPAppManager and logs
 * in with the id of CCPAppManager's current ClientUser. setClientUser must therefore be called
 * first, or the login uses an empty id.
 */
package com.lanrerix.client.yuntongxun.ui;

import android.content.Context;

import com.lanrerix.client.yuntongxun.common.CCPAppManager;
import com.lanrerix.client.yuntongxun.core.ClientUser;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECInitParams;

/**
 * 即时通讯 SDK 的初始化和登录 (账号为 CCPAppManager 的当前账号), 以及连接状态
 */
public class SDKCoreHelper {

	public static ECDevice.ECConnectState getConnectState() {
		return ECDevice.getECConnectState();
	}

	public static void init(Context context, ECInitParams.LoginMode mode) {
		// The application Context is stored rather than the caller's, so it stays valid after the
		// calling activity ends.
		CCPAppManager.setContext(context.getApplicationContext());
		ClientUser user = CCPAppManager.getClientUser();
		ECInitParams params = ECInitParams.createParams();
		// With no current user, the login is made with an empty id.
		params.setUserid(user == null ? "" : user.getUserId());
		params.setMode(mode);
		ECDevice.login(params);
	}
}
