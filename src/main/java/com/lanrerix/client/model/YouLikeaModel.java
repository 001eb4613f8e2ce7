/*
 * Plain holder of one product entry, including prices and image links, all kept as public Strings.
 */
package com.lanrerix.client.model;

public class YouLikeaModel {
	
	 public String id;
	  public String title;
	  public String productprice;
	  public String marketprice;
	  public String thumb;
	  public String shop_id;
	  public String pic_url;
	  public String price;
	  public String shop_type;
	  public String coupon_price;

	  

}
