/*
 * One shop's part of an order: money and fee values as raw strings, its goods in ordergoodslist,
 * and an int ischeck flag.
 */
package com.lanrerix.client.model;

import java.util.ArrayList;

public class OrderWechatsModel {

	public String weid;
	public String title;
	public String money;
	public String total;
	public String max_phone_fee;
	public String proportion_money;
	public String unit;
	public String dikou_money;
	public String is_valid;
	public String dikou_money_msg;
	public String dispatchprice;
	public ArrayList<OrderGoodsModel> ordergoodslist;
	public int ischeck;

}
