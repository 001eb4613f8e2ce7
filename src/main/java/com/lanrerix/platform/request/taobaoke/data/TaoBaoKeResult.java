/*
 * Gathers several independent lists in one result, next to a status code, a message and an avatar
 * string: ad items, brands, discounts, home categories, home products and top items.
 */
package com.lanrerix.platform.request.taobaoke.data;

import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.client.model.BrandModel;
import com.lanrerix.client.model.DiscountModel;
import com.lanrerix.client.model.HomeCategoryModel;
import com.lanrerix.client.model.HomeTopModel;
import com.lanrerix.platform.base.data.CommonResult;
import com.lanrerix.platform.request.ad.data.AdItem;

import java.util.ArrayList;

public class TaoBaoKeResult extends CommonResult {

	public int code;
	
	public String msg;

	public String avatar;

	/**
	 * All six lists start null, so a reader must check each one before iterating.
	 */
	public ArrayList<AdItem> adList;

	public ArrayList<BrandModel> brandList;

	public ArrayList<DiscountModel> discountList;

	public ArrayList<HomeCategoryModel> homecategoryList;

	public ArrayList<ActivityAreaModel> homeproductList;

	public ArrayList<HomeTopModel> homeTopList;
}
