/*
 * Overrides only buildParams and getTypeURL, so it inherits RequestActivityArea's result object
 * and parsing and gets an ActivityAreaItem the same way. Unlike the jituan requests, weid comes
 * from the caller's field rather than from PlatformConfig; only the token is read from config.
 */
package com.lanrerix.platform.request.market.home;

import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.market.home.data.ActivityAreaItem;

/**
 * 店铺商品列表, 应答同专区商品 (RequestActivityArea)
 * 请求参数: "weid", "shop_type" 商家类型, "pcate" 分类, "keyword" 关键字, "page" 页数,
 * "lng" "lat" 坐标 (带坐标时也列出该平台附近商家的商品)
 */
public class RequestGoodsList extends RequestActivityArea {
	/**
	 * All of these are Strings sent unchanged, and shoptype goes out under the name shop_type.
	 */
	public String weid, shoptype, pcate, keyword, page, lng, lat;

	public RequestGoodsList(IReturnCallback<ActivityAreaItem> callBack) {
		super(callBack);
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("weid", weid);
		request.addParam("shop_type", shoptype);
		request.addParam("pcate", pcate);
		request.addParam("keyword", keyword);
		request.addParam("page", page);
		request.addParam("lng", lng);
		request.addParam("lat", lat);
		request.addParam("token", PlatformConfig.getString("token"));
	}

	@Override
	protected String getTypeURL() {
		return "?act=goods_list&";
	}
}
