/*
 * Stores string settings in one private SharedPreferences file held in a static field. init must
 * run before any get or set, or the accessors throw NullPointerException.
 */
package com.lanrerix.platform.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的配置项 (token, wedid, 用户名密码等), 保存在 SharedPreferences 中。使用前由 Application 调用 init。
 */
public class PlatformConfig {

	private static SharedPreferences preferences;

	public static void init(Context context) {
		preferences = context.getApplicationContext().getSharedPreferences("platform_config", Context.MODE_PRIVATE);
	}

	/** 未设置的项返回 "" */
	public static String getString(String key) {
		return preferences.getString(key, "");
	}

	/**
	 * Unset keys and non-numeric text both parse to 0, so 0 cannot be told apart from missing.
	 */
	public static int getInt(String key) {
		try {
			return Integer.parseInt(getString(key).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static void setValue(String key, String value) {
		// commit writes synchronously, so the value is saved before setValue returns.
		preferences.edit().putString(key, value).commit();
	}
}
