/*
 * One grade entry in which every value is a String, including commission1 to commission3 and the
 * price fields, so callers must parse numbers themselves before doing arithmetic.
 */
package com.lanrerix.platform.request.distribution.data;

public class Gradinfo {

	public String id;
	public String code;
	public String grade_desc;
	public String vip_desc;
	public String name;
	public String thumb;
	public String commission1;
	public String commission2;
	public String commission3;
	public String goldcoin;
	public String invitationcoin;
	public String flow_num;
	public String phone_num;
	public String isbecomebusiness;
	public String desc;
	public String every_monty_give_time;
	public String get_phone_fee;
	public String need_pay_money;
	public String goodsThumb;
	public String goods_id;
	public String productprice;

}
