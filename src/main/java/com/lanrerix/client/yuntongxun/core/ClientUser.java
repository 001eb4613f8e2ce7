/*
 * Holds an account id fixed at construction and a display name that stays null until setUserName
 * is called. SDKCoreHelper logs in with the id, and ECContacts copies both values.
 */
package com.lanrerix.client.yuntongxun.core;

/**
 * 即时通讯的一个账号: 账号 (手机号) 和显示的名字
 */
public class ClientUser {

	private String userId;
	private String userName;

	public ClientUser(String userId) {
		this.userId = userId;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
