/*
 * One send option: a sendid with its sendname, both kept as Strings.
 */
package com.lanrerix.platform.request.shopcart.order.data;

public class SendTypeModel {

	public String sendid;
	public String sendname;

}
