/*
 * Adds a local drawable id to the server ad item fields.
 */
package com.lanrerix.client.model;

import com.lanrerix.platform.request.ad.data.AdItem;

/**
 * 广告/方格项。requestTopAd 把它放进 TopAdResult.adList（AdItem 列表），所以继承 AdItem。
 * resId 是本地图标，只由界面设置。
 */
public class AdModel extends AdItem {

	public int resId;

}
