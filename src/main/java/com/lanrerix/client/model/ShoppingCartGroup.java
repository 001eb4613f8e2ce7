/*
 * Holds one shop's share of a cart. Its string fields are set one by one, and its item list starts
 * empty and grows only through addChildrenItem, in call order.
 */
package com.lanrerix.client.model;

import java.util.ArrayList;

/**
 * 购物车里一个商铺的分组，children 是该商铺的商品（RequestShoppingCart 用 setter 填写）
 */
public class ShoppingCartGroup {

	private String weid;
	private String title;
	private String money;
	private String total;
	private ArrayList<ShoppingCartChild> children = new ArrayList<ShoppingCartChild>();

	public void setWeid(String weid) {
		this.weid = weid;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public void addChildrenItem(ShoppingCartChild child) {
		children.add(child);
	}

}
