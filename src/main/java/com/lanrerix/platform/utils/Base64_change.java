/*
 * Encodes bytes as standard Base64 text on a single line, with no line breaks inserted.
 */
package com.lanrerix.platform.utils;

import android.util.Base64;

public class Base64_change {

	/** 标准 Base64, 不换行 */
	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
