/*
 * Holds string-valued expiry, balance and fee fields plus a status code and message, extending the
 * common result type.
 */
package com.lanrerix.platform.request.balance.data;

import com.lanrerix.platform.base.data.CommonResult;

public class YueResult extends CommonResult{
	public String expired_time;
	public String chat_expired_time;
	public String phone_expired_time;
	public String chat_time_balance;
	public String user_fee;
	public String phone_fee;
	public int code;
	public String msg;

}
