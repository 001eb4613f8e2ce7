/*
 * Category item that reuses the inherited AdItem fields and adds an integer resid.
 */
package com.lanrerix.client.model;

import com.lanrerix.platform.request.ad.data.AdItem;

public class HomeCategoryModel extends AdItem {

	/**
	 * Neither constructor sets this, so it stays 0 until assigned elsewhere.
	 */
	public int resid;
	
	public HomeCategoryModel(){}

	/**
	 * Copies the listed fields from the given item one by one; any inherited field not listed
	 * keeps its default, and a null item throws NullPointerException on the first read.
	 */
	public HomeCategoryModel(AdItem item) {
		this.descriptions = item.descriptions;
		this.enabled = item.enabled;
		this.id = item.id;
		this.name = item.name;
		this.title = item.title;
		this.isrecommand = item.isrecommand;
		this.parentid = item.parentid;
		this.shop_type = item.shop_type;
		this.enabled = item.enabled;
		this.thumb = item.thumb;
		this.weid = item.weid;
		this.ali_id = item.ali_id;
		this.tags = item.tags;
		this.pid = item.pid;
		this.spid = item.spid;
		this.remark = item.remark;
		this.sort = item.sort;
		this.wait_time = item.wait_time;
		this.end_time = item.end_time;
		this.mix_price = item.mix_price;
		this.max_price = item.max_price;
		this.mix_volume = item.mix_volume;
		this.max_volume = item.max_volume;
		this.ems = item.ems;
		this.thiscid = item.thiscid;
		this.seo_title = item.seo_title;
		this.seo_keys = item.seo_keys;
		this.seo_desc = item.seo_desc;
		this.cateimg = item.cateimg;
	
	}

	
	
	
}
