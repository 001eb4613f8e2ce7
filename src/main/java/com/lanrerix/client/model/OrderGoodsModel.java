/*
 * Plain holder of one order line item; quantities and prices such as total, totalprice and maxbuy
 * are stored as Strings.
 */
package com.lanrerix.client.model;

public class OrderGoodsModel {
	public String id;
	public String goodsid;
	public String from_user;
	public String optionid;
	public String total;
	public String optionname;
	public String thumb;
	public String title;
	public String totalprice;
	public String marketprice;
	public String maxbuy;
	public String weid;
	public String shop_type;
	public String goodstype;
	public String unit;

}
