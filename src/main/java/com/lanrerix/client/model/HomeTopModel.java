/*
 * Top item built on AdItem, with a constructor that takes a few of its fields.
 */
package com.lanrerix.client.model;

import com.lanrerix.platform.request.ad.data.AdItem;

public class HomeTopModel extends AdItem{

	
public HomeTopModel(){}
	
	
	/**
	 * Copies six fields from the item, filling advname from its advertid.
	 */
	public HomeTopModel(AdItem item) {
		this.id = item.id;
		this.advname = item.advertid;
		this.link = item.link;
		this.thumb = item.thumb;
		this.img = item.img;
		this.url = item.url;
	}


}
