/*
 * A flat holder for everything the shop home reply carries, filled field by field in
 * requestShopHome.parseData. Each list stays null unless its JSON section is present.
 */
package com.lanrerix.platform.request.market.home.data;

import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.client.model.HeadLineModel;
import com.lanrerix.client.model.HomeCategoryModel;
import com.lanrerix.client.model.HomeSpecialModel;
import com.lanrerix.client.model.HomeTopModel;
import com.lanrerix.client.model.WechatsListModel;
import com.lanrerix.client.ui.membership.money.HomeRemwechatsModel;
import com.lanrerix.platform.base.data.CommonResult;
import com.lanrerix.platform.request.ad.data.AdItem;
import com.lanrerix.platform.request.chatting.data.ClientInfo;
import com.lanrerix.platform.request.comment.data.SubCommentResult;
import com.lanrerix.platform.request.exchange.ExchangeCatagory;

import java.util.ArrayList;

public class ShopHomeItem extends CommonResult {

	/**
	 * Copied from the reply's top-level "code"; msg beside it comes from "msg".
	 */
	public int code;
	public String new_version;
	public String down_address;
	public String android;
	public String zhuanxianpeizi;
	public String wechatsName;
	public String msg;
	public String ads;
	/*** ClientInfoList **/
	public ArrayList<ClientInfo> ClientInfolist;
	/**
	 * requestShopHome always sets this to a new empty list and never adds to it.
	 */
	public ArrayList<AdItem> adList;
	/*** HomeTop **/
	public ArrayList<HomeTopModel> homeTopList;
	/*** HomeCategory **/
	public ArrayList<HomeCategoryModel> homecategoryList;
	/*** HomeProduct **/
	public ArrayList<ActivityAreaModel> homeproductList;
	/*** RemWechat **/
	public ArrayList<HomeRemwechatsModel> remwechatslist;
	/*** HomeSpecial **/
	public ArrayList<HomeSpecialModel> specialist;
	/**
	 * requestShopHome never assigns these four lists, so after that request they keep their
	 * default values.
	 */
	public ArrayList<HeadLineModel> headlist;
	public ArrayList<WechatsListModel> wechatsList;
	public ArrayList<ExchangeCatagory> excatagorytlist;
	public ArrayList<SubCommentResult> Commentlist;
	/*** 店铺专区 **/
	public String shop_thumb;
	/**
	 * Filled from the "data|gift" object: name, desc, gift_desc and gift_type in that order.
	 */
	public String shop_name, shop_desc,shop_gift_desc,shop_gift_type;

}
