/*
 * Fetches the user's shop page from a separate shop host, sending the stored user_shop_token as
 * app_token. It turns up to four fixed entries under body|mylist|listitem into AdItem objects in
 * ShopHomeItem.adList: fuli, buy, coupon and score. Each entry is copied field by field in the
 * same way. An absent entry is skipped, so the list keeps that order for the entries that are
 * present.
 */
package com.lanrerix.platform.request.market.ad;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.ad.data.AdItem;
import com.lanrerix.platform.request.market.home.data.ShopHomeItem;

import java.util.ArrayList;

public class requestShopMe extends BaseRequest<ShopHomeItem> { 

	public requestShopMe(IReturnCallback<ShopHomeItem> callBack) {
		super(callBack); 
	}

	@Override
	protected ShopHomeItem getResultObj() {
		return new ShopHomeItem();
	}

	@Override
	protected void buildParams() {
		// The shop host is joined with getTypeURL to form the appapi.php?act=my& path.
		request.setUrl("http://shop.example/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("app_token", PlatformConfig.getString("user_shop_token")); 
	}

	@Override
	protected void parseData(ShopHomeItem result, IResponseItem response) {
		Object data = response.getResultData();
		if (data instanceof BaseItem) {
			BaseItem baseItem = (BaseItem) response.getResultData();
			
			result.code =  baseItem.getInt("code");
			result.msg = baseItem.getString("msg");
			// adList is replaced with a new empty list on every BaseItem reply, so a reply with
			// none of the four entries gives an empty list, not null.
			result.adList = new ArrayList<>(); 

			//商品Good
			BaseItem item1 = (BaseItem)baseItem.get("body|mylist|listitem|fuli");
			if (item1 != null)
			{
				AdItem adItem1 = new AdItem();
				adItem1.id = item1.getString("id");
				adItem1.name = item1.getString("name");
				adItem1.title = item1.getString("title");
				// description is stored as detail and openurl as detailurl, while state and type
				// are read as ints, with type going into opentype.
				adItem1.detail = item1.getString("description");
				adItem1.imgurl = item1.getString("imageUrl"); 
				adItem1.detailurl = item1.getString("openurl"); 
				adItem1.state = item1.getInt("state"); 
				adItem1.opentype = item1.getInt("type"); 
				result.adList.add(adItem1);  
			}

			//商品Service
			BaseItem item2 = (BaseItem)baseItem.get("body|mylist|listitem|buy");
			if (item2 != null)
			{
				AdItem adItem2 = new AdItem();
				adItem2.id = item2.getString("id");
				adItem2.name = item2.getString("name");
				adItem2.title = item2.getString("title");
				adItem2.detail = item2.getString("description");
				adItem2.imgurl = item2.getString("imageUrl");											
				adItem2.detailurl = item2.getString("openurl"); 
				adItem2.state = item2.getInt("state"); 
				adItem2.opentype = item2.getInt("type"); 
				result.adList.add(adItem2);
			}

			//coupon
			BaseItem item3 = (BaseItem)baseItem.get("body|mylist|listitem|coupon");
			if (item3 != null)
			{
				AdItem adItem3 = new AdItem();
				adItem3.id = item3.getString("id");
				adItem3.name = item3.getString("name");
				adItem3.title = item3.getString("title");
				adItem3.detail = item3.getString("description");
				adItem3.imgurl = item3.getString("imageUrl");											
				adItem3.detailurl = item3.getString("openurl"); 
				adItem3.state = item3.getInt("state"); 
				adItem3.opentype = item3.getInt("type"); 
				result.adList.add(adItem3);
			}

			//积分
			BaseItem item4 = (BaseItem)baseItem.get("body|mylist|listitem|score");
			if (item4 != null)
			{
				AdItem adItem4 = new AdItem();
				adItem4.id = item4.getString("id");
				adItem4.name = item4.getString("name");
				adItem4.title = item4.getString("title");
				adItem4.detail = item4.getString("description");
				adItem4.imgurl = item4.getString("imageUrl");											
				adItem4.detailurl = item4.getString("openurl"); 
				adItem4.state = item4.getInt("state"); 
				adItem4.opentype = item4.getInt("type"); 
				result.adList.add(adItem4);
			}
						
		} 
	}

	@Override
	protected String getTypeURL() {
		return "appapi.php?act=my&";
	}

}
