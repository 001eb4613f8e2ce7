/*
 * Fields shared by every request result; each parseData copies them from the reply.
 */
package com.lanrerix.platform.base.data;

/**
 * 服务器应答的公共部分
 */
public class CommonResult {
	public int code;
	public String msg;
	public String showno;
	public int retcode;
}
