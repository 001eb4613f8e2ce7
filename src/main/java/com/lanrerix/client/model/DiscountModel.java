/*
 * Plain holder of one discount entry as four public String fields.
 */
package com.lanrerix.client.model;

public class DiscountModel {

	public String thumb;
	public String title;
	public String desc;
	public String url;
	

}
