/*
 * Builds one GET request for the act=jituan home data and parses each of its sections into a
 * ShopHomeItem. buildParams sends submodule, plus weid and token from PlatformConfig, and the
 * caller's type, address, longitude and latitude as shop_type, address, lng and lat. parseData
 * reads code and msg, then reads the top, wechats, category, remWechats, special and headline
 * arrays under data, each into its own list. A section that is absent leaves its list null rather
 * than empty. parseWechats is shared with RequestJiTuanPage and RequestShopSearch, which hit the
 * same act and keep only the wechats section.
 */
package com.lanrerix.platform.request.market.exchange;

import com.lanrerix.client.model.HeadLineModel;
import com.lanrerix.client.model.HomeCategoryModel;
import com.lanrerix.client.model.HomeSpecialModel;
import com.lanrerix.client.model.HomeTopModel;
import com.lanrerix.client.model.WechatsListModel;
import com.lanrerix.client.ui.membership.money.HomeRemwechatsModel;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.market.home.data.ShopHomeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 集团首页: 轮播图, 附近商家 (第一页), 分类, 推荐商家, 专区, 头条
 * address 为地址的 Base64, longitude latitude 为坐标, 都为空时商家不按距离排序
 */
public class RequestJiTuan extends BaseRequest<ShopHomeItem> {

	/**
	 * Sent as shop_type; RequestShopSearch sends the fixed value 1 for this same parameter
	 * instead.
	 */
	public String type;
	/**
	 * Passed to the server unchanged, together with longitude and latitude.
	 */
	public String address;
	public String longitude;
	public String latitude;

	public RequestJiTuan(IReturnCallback<ShopHomeItem> callBack) {
		super(callBack);
	}

	@Override
	protected ShopHomeItem getResultObj() {
		return new ShopHomeItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		// The weid parameter is filled from the config key wedid; RequestJiTuanPage and
		// RequestShopSearch read the same key.
		request.addParam("weid", PlatformConfig.getString("wedid"));
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("shop_type", type);
		request.addParam("address", address);
		request.addParam("lng", longitude);
		request.addParam("lat", latitude);
	}

	@Override
	protected void parseData(ShopHomeItem result, IResponseItem response) {
		// If the data is not a BaseItem, the method returns before anything is set, so code, msg
		// and every list stay at their initial values.
		if (!(response.getResultData() instanceof BaseItem)) {
			return;
		}
		BaseItem resultItem = (BaseItem) response.getResultData();
		// Keys joined by | are read as a path into nested values, for example data|top is the top
		// array inside data.
		result.code = resultItem.getInt("code");
		result.msg = resultItem.getString("msg");
		/*************************** top ***************************/
		List<BaseItem> toplist = resultItem.getItems("data|top");
		// Every section follows the same pattern: read the array, and only if it exists create the
		// list and copy each element's fields by name. An empty array gives an empty list, while a
		// missing one leaves the field null.
		if (toplist != null) {
			result.homeTopList = new ArrayList<HomeTopModel>();
			for (BaseItem item : toplist) {
				HomeTopModel tlist = new HomeTopModel();
				tlist.id = item.getString("id");
				tlist.link = item.getString("link");
				tlist.thumb = item.getString("thumb");
				result.homeTopList.add(tlist);
			}
		}
		/*************************** wechats ***************************/
		result.wechatsList = RequestJiTuan.parseWechats(resultItem);
		/*************************** category ***************************/
		List<BaseItem> categorylist = resultItem.getItems("data|category");
		if (categorylist != null) {
			result.homecategoryList = new ArrayList<HomeCategoryModel>();
			for (BaseItem item : categorylist) {
				HomeCategoryModel mlist = new HomeCategoryModel();
				mlist.id = item.getString("id");
				mlist.name = item.getString("name");
				mlist.thumb = item.getString("thumb");
				mlist.weid = item.getString("weid");
				mlist.url = item.getString("url");
				result.homecategoryList.add(mlist);
			}
		}
		/*************************** remWechats ***************************/
		List<BaseItem> remwechatslist = resultItem.getItems("data|remWechats");
		if (remwechatslist != null) {
			// Only belong_to_weid, name and thumb are read for these entries, fewer than
			// parseWechats copies into WechatsListModel.
			result.remwechatslist = new ArrayList<HomeRemwechatsModel>();
			for (BaseItem item : remwechatslist) {
				HomeRemwechatsModel rem = new HomeRemwechatsModel();
				rem.belong_to_weid = item.getString("belong_to_weid");
				rem.name = item.getString("name");
				rem.thumb = item.getString("thumb");
				result.remwechatslist.add(rem);
			}
		}
		/*************************** special ***************************/
		List<BaseItem> speciallist = resultItem.getItems("data|special");
		if (speciallist != null) {
			result.specialist = new ArrayList<HomeSpecialModel>();
			for (BaseItem item : speciallist) {
				HomeSpecialModel hsm = new HomeSpecialModel();
				hsm.weid = item.getString("weid");
				hsm.field = item.getString("field");
				hsm.title = item.getString("title");
				hsm.thumb = item.getString("thumb");
				result.specialist.add(hsm);
			}
		}
		/*************************** headline ***************************/
		List<BaseItem> headlist = resultItem.getItems("data|headline");
		if (headlist != null) {
			result.headlist = new ArrayList<HeadLineModel>();
			for (BaseItem item : headlist) {
				HeadLineModel head = new HeadLineModel();
				head.title = item.getString("title");
				head.sign = item.getString("sign");
				head.url = item.getString("url");
				result.headlist.add(head);
			}
		}
	}

	/** 商家列表 data|wechats, 没有时为 null */
	static ArrayList<WechatsListModel> parseWechats(BaseItem resultItem) {
		// Callers assign the returned value directly, so their wechatsList is null, not empty,
		// whenever data|wechats is absent.
		List<BaseItem> wechats = resultItem.getItems("data|wechats");
		if (wechats == null) {
			return null;
		}
		ArrayList<WechatsListModel> list = new ArrayList<WechatsListModel>();
		for (BaseItem item : wechats) {
			// All thirteen fields are copied as strings; star, distance and the price and credit
			// values are not parsed here.
			WechatsListModel shangjia = new WechatsListModel();
			shangjia.belong_to_weid = item.getString("belong_to_weid");
			shangjia.name = item.getString("name");
			shangjia.thumb = item.getString("thumb");
			shangjia.star = item.getString("star");
			shangjia.distance = item.getString("distance");
			shangjia.businessArea = item.getString("businessArea");
			shangjia.is_credit = item.getString("is_credit");
			shangjia.is_dikou = item.getString("is_dikou");
			shangjia.is_discount = item.getString("is_discount");
			shangjia.goods_title = item.getString("goods_title");
			shangjia.goods_marketprice = item.getString("goods_marketprice");
			shangjia.goods_productprice = item.getString("goods_productprice");
			shangjia.goods_credit = item.getString("goods_credit");
			list.add(shangjia);
		}
		return list;
	}

	@Override
	protected String getTypeURL() {
		// RequestJiTuanPage and RequestShopSearch return the same act, so the three requests
		// differ only in the parameters they send.
		return "?act=jituan&";
	}
}
