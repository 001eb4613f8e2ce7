/*
 * Treats both null and zero-length strings as empty; a string of spaces counts as content.
 */
package com.lanrerix.platform.utils;

public class StringUtil {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNullOrEmpty(String str) {
		return isEmpty(str);
	}
}
