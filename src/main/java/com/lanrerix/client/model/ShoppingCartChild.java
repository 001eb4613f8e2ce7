/*
 * Holds one cart entry's server fields, all as strings. The fields are private and only the
 * setters write them; each setter is a plain assignment with no checking, so null and any format
 * pass through unchanged.
 */
package com.lanrerix.client.model;

/**
 * 购物车里的一件商品（RequestShoppingCart 用 setter 填写）
 */
public class ShoppingCartChild {

	private String id;
	private String weid;
	private String goodsid;
	private String goodstype;
	private String from_user;
	/**
	 * Quantity and prices stay strings; totalprice is stored as given and never recomputed from
	 * total and marketprice.
	 */
	private String total;
	private String optionid;
	private String marketprice;
	private String shop_type;
	private String title;
	private String thumb;
	private String unit;
	private String totalprice;
	/**
	 * Kept as the raw string from the server; no values are checked or mapped here.
	 */
	private String status;

	public void setId(String id) {
		this.id = id;
	}

	public void setWeid(String weid) {
		this.weid = weid;
	}

	public void setGoodsid(String goodsid) {
		this.goodsid = goodsid;
	}

	public void setGoodstype(String goodstype) {
		this.goodstype = goodstype;
	}

	public void setFrom_user(String from_user) {
		this.from_user = from_user;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public void setOptionid(String optionid) {
		this.optionid = optionid;
	}

	public void setMarketprice(String marketprice) {
		this.marketprice = marketprice;
	}

	public void setShop_type(String shop_type) {
		this.shop_type = shop_type;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setTotalprice(String totalprice) {
		this.totalprice = totalprice;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
