/*
 * User record reply holding identity and token, expiry times, location and operator, device
 * platform, brand and version, fee balances, sign-in text and days, and help and about links,
 * every one kept as a String.
 */
package com.lanrerix.platform.request.user.data;

import com.lanrerix.platform.base.data.CommonResult;

public class ReauestUserItem extends CommonResult {

	public String id;
	public String weid;
	public String from_user;
	public String from_user2;
	public String realname;
	public String mobile;
	public String token;
	public String expired_time;
	public String phone_expired_time;
	public String register_mcids;
	public String flow_num;
	public String flow_expire_time;
	public String province;
	public String city;
	public String operator;
	public String platform;
	public String brand;
	public String version;
	public String createtime;
	public String levle;
	public String phone_fee;
	public String state;
	public String top_id;
	public String phone_expired_fee;
	public String user_fee;
	public String help_address;
	public String signStr;
	public String signDays;
	public String discount_pay_notice;
	public String about_url;

}
