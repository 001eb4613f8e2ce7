/*
 * Carries a user answer's token, balance, expiry, weid, verify flag and number as strings, on top
 * of what CommonResult holds; the tests read phone_fee and msg from it.
 */
package com.lanrerix.platform.request.user.data;

import com.lanrerix.platform.base.data.CommonResult;

public class UserAuthResult extends CommonResult {

	public String token;
	public String phone_fee;
	public String phone_expired_time;
	public String expired_time;
	public String weid;
	public String is_verify;
	public String number;

}
