/*
 * Holds ResponseEvent, which BaseRequest passes to IReturnCallback to separate a parsed reply from
 * a failure.
 */
package com.lanrerix.platform.net.base;

public class TaskType {

	/** 请求结果: 成功收到并解析了服务器的应答, 或者出错 */
	public enum ResponseEvent {
		SUCCESS, ERROR
	}
}
