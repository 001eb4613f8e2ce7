/*
 * Plain holder for one business's details. Every field is a String, including lng, lat, distance,
 * star and consumer_price, so numeric use needs parsing, and null means never set.
 */
package com.lanrerix.platform.request.business.data;

public class BusinessDetail {

	public String belong_to_weid;
	public String uid;
	public String name;
	public String thumb;
	public String displayorder;
	public String status;
	public String city;
	public String address;
	public String star;
	public String consumer_price;
	public String distance;
	public String area;
	public String businessarea;
	public String areaName;
	public String phone;
	public String provinceName;
	public String cityName;
	public String lng;
	public String lat;
	public String businessareaName;

}
