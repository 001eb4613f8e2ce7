/*
 * A plain profile record whose fields are public and also readable through getters. Every value,
 * birthday and sex included, is kept as a raw string with no parsing or checks.
 */
package com.lanrerix.client.model;

/**
 * 用户资料: 昵称, 地区, 生日, 性别, 签名, 头像
 */
public class UserInfoModel {

	public String nick;
	public String region;
	public String birthday;
	public String sex;
	public String sing;
	public String head;

	public String getNick() {
		return nick;
	}

	public String getRegion() {
		return region;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getSex() {
		return sex;
	}

	public String getSing() {
		return sing;
	}

	public String getHead() {
		return head;
	}
}
