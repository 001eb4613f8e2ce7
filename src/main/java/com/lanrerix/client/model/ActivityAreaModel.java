/*
 * Holds one activity-area product entry as a flat set of public String fields with no behaviour or
 * checks, so prices, counts and flags are all text and stay null until assigned.
 */
package com.lanrerix.client.model;

public class ActivityAreaModel {

	public String total;
	public String comment_rank_avg;
	public String id;
	public String viewcount;
	public String volume;
	public String shop_type;
	public String url;
	public String weid;
	public String price;
	public String thumb;
	public String dikouMoney;
	public String coupon_price;
	public String is_new;
	public String recount;
	public String sales;
	public String isnew;
	public String isdiscount;
	public String title;
	public String marketprice;
	public String privateprice;
	public String quan;
	public String linkurl;
	public String pic_url;
	public String max_commission;
	public String credit;
	public String description;
	public String max_phone_fee;
	  

}
