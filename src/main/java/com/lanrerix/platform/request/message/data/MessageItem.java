/*
 * Holds one message; RequestPlateMessage fills only title, content, date and url, and leaves the
 * other fields at their defaults.
 */
package com.lanrerix.platform.request.message.data;

public class MessageItem {
	public int id;
	public String title;// 标题
	public String date;// 日期
	public String instroduction;// 介绍
	public int type;
	public String url;// 链接地址
	public String img;
	public String icon;
	public String content;
	public String version;
}
