/*
 * Holds global instant-messaging state in static fields: the application Context and the current
 * ClientUser. SDKCoreHelper.init sets the Context, and ECPreferences reads it. startChattingAction
 * hands the target to ChattingActivity through its static fields and then starts it.
 */
package com.lanrerix.client.yuntongxun.common;

import android.content.Context;
import android.content.Intent;

import com.lanrerix.client.yuntongxun.core.ClientUser;
import com.lanrerix.client.yuntongxun.ui.chatting.ChattingActivity;

/**
 * 即时通讯的全局状态: 当前登录的账号和应用的 Context; 打开与某人的聊天
 */
public class CCPAppManager {

	/**
	 * Stays null until setContext is called; ECPreferences uses it directly.
	 */
	private static Context mContext;
	private static ClientUser mClientUser;

	public static Context getContext() {
		return mContext;
	}

	public static void setContext(Context context) {
		mContext = context;
	}

	public static ClientUser getClientUser() {
		return mClientUser;
	}

	public static void setClientUser(ClientUser user) {
		mClientUser = user;
	}

	/** 打开与账号 contactid (名字 name) 的聊天 */
	public static void startChattingAction(Context context, String contactid, String name) {
		// Set before startActivity, because ChattingActivity reads these fields in its onCreate.
		ChattingActivity.contactid = contactid;
		ChattingActivity.name = name;
		context.startActivity(new Intent(context, ChattingActivity.class));
	}
}
