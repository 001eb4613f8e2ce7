/*
 * Opens the private im_preferences store through the Context held by CCPAppManager. It works only
 * after that Context has been set, for example by SDKCoreHelper.init.
 */
package com.lanrerix.client.yuntongxun.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrerix.client.yuntongxun.common.CCPAppManager;

/**
 * 即时通讯的设置, 保存在 SharedPreferences 中 (Context 来自 CCPAppManager)
 */
public class ECPreferences {

	public static SharedPreferences getSharedPreferences() {
		return CCPAppManager.getContext().getSharedPreferences("im_preferences", Context.MODE_PRIVATE);
	}
}
