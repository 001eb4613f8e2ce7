/*
 * Plain holder for a sender value and that sender's name.
 */
package com.lanrerix.platform.request.chatting.data;

public class ClientInfo {

	public String sender;
	public String sender_name;

}
