/*
 * HttpMethod selects the branch in MyHttpClientHelper.execute; JSON is the value the request
 * classes pass to setDataType and setBodyType.
 */
package com.lanrerix.platform.net.base;

public class DataType {

	public static final int JSON = 1;

	public enum HttpMethod {
		GET, POST
	}
}
