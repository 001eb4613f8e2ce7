/*
 * A plain data holder with no behaviour; every value, including the id-like fields, is kept as a
 * String.
 */
package com.lanrerix.client.ui.membership.money;

public class HomeRemwechatsModel {

	public String belong_to_weid;
	public String uid;
	public String name;
	public String thumb;
	public String displayorder;
	public String weid;

}
