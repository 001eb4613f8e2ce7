/*
 * Public string fields for one listing entry, filled in directly by callers. Prices, distance and
 * the is_ fields all stay unparsed strings.
 */
package com.lanrerix.client.model;

public class WechatsListModel {

	public String thumb;
	public String name;
	public String star;
	public String distance;
	public String is_credit;
	public String is_dikou;
	public String is_discount;
	public String goods_marketprice;
	public String goods_productprice;
	public String goods_title;
	public String businessArea;
	public String goods_credit;
	public String belong_to_weid;

}
