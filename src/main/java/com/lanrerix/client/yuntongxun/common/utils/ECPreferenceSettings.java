/*
 * Each constant pairs a preference key with its default value. SETTINGS_REGIST_AUTO defaults to an
 * empty string.
 */
package com.lanrerix.client.yuntongxun.common.utils;

/**
 * 即时通讯的设置项: 键和默认值
 */
public enum ECPreferenceSettings {

	/** 自动登录的账号 */
	SETTINGS_REGIST_AUTO("com.lanrerix.im_account", "");

	private final String mId;
	/**
	 * Typed as Object so that constants can hold defaults of different types.
	 */
	private final Object mDefaultValue;

	ECPreferenceSettings(String id, Object defaultValue) {
		mId = id;
		mDefaultValue = defaultValue;
	}

	public String getId() {
		return mId;
	}

	public Object getDefaultValue() {
		return mDefaultValue;
	}
}
