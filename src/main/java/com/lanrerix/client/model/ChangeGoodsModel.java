/*
 * String-only holder for one exchange item; total and credit are not parsed.
 */
package com.lanrerix.client.model;

public class ChangeGoodsModel {

	public String goodsid;
	public String optionid;
	public String title;
	public String thumb;
	public String optionname;
	public String total;
	public String credit;//兑换所需金币

}
