/*
 * One headline entry: a title, a sign string and a link.
 */
package com.lanrerix.client.model;

public class HeadLineModel {

	public String title;
	public String sign;
	public String url;

}
