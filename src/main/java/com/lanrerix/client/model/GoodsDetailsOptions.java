/*
 * One selectable option of a goods item: id, title and a price string.
 */
package com.lanrerix.client.model;

public class GoodsDetailsOptions {
	public String id;
	public String title;
	public String marketprice;
}
