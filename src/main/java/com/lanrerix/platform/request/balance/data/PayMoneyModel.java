/*
 * Plain holder for one entry of PlayItem's timelist or monthlist. Every field is text, so amounts
 * must be parsed.
 */
package com.lanrerix.platform.request.balance.data;

public class PayMoneyModel {

	public String id;
	public String weid;
	public String title;
	public String real_pay;
	public String type;
	public String phone_fee;
	public String day_long;
	public String displayorder;
	public String status;
	public String thumb;

}
