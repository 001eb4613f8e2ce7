/*
 * Contact fields are filled only through setClientUser, which copies the account id and name from
 * a ClientUser; both stay null until it is called. ContactSqlManager keys its store by this id.
 */
package com.lanrerix.client.yuntongxun.ui.contact;

import com.lanrerix.client.yuntongxun.core.ClientUser;

/**
 * 即时通讯的联系人: 账号和昵称
 */
public class ECContacts {

	private String contactid;
	private String nickname;

	public String getContactid() {
		return contactid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setClientUser(ClientUser user) {
		this.contactid = user.getUserId();
		this.nickname = user.getUserName();
	}
}
