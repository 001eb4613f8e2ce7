/*
 * Loads the shop ad lists with the weid and token from PlatformConfig and fills a TopAdResult. The
 * carousel items under data|SAdsList|AdsItem become AdItem entries in adList. The entries under
 * data|ads become CallAdItem entries in callads, each carrying only its thumb.
 */
package com.lanrerix.platform.request.market.ad;

import android.util.Log;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.ad.data.AdItem;
import com.lanrerix.platform.request.ad.data.CallAdItem;
import com.lanrerix.platform.request.market.ad.data.TopAdResult;

import java.util.ArrayList;
import java.util.List;

public class requestShopAd extends BaseRequest<TopAdResult> {

	public requestShopAd(IReturnCallback<TopAdResult> callBack) {
		super(callBack); 
	}

	@Override
	protected TopAdResult getResultObj() {
		return new TopAdResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		// The weid param takes its value from the config key wedid.
		request.addParam("weid", PlatformConfig.getString("wedid"));
		request.addParam("token", PlatformConfig.getString("token"));

	}

	@Override
	protected void parseData(TopAdResult result, IResponseItem response) {

		Object data = response.getResultData(); 

		if (data instanceof BaseItem) {
			BaseItem baseItem = (BaseItem) response.getResultData(); 
			//轮播图
			List<BaseItem> hotbaseItem = baseItem.getItems("data|SAdsList|AdsItem"); 

			if (hotbaseItem != null) 
			{
				// adList is created only when the carousel path yields items; otherwise it is left
				// untouched.
				result.adList = new ArrayList<>(); 
				for (BaseItem item : hotbaseItem) 
				{
					AdItem adItem = new AdItem();

					adItem.id = item.getString("id");
					adItem.weid = item.getString("weid"); 
					adItem.title = item.getString("title");
					adItem.url = item.getString("url");
					// Each item's thumb is stored as imgurl, while type, open_type and stype go
					// into the fields ending in str.
					adItem.imgurl = item.getString("thumb");
					adItem.displayorder = item.getString("displayorder");						
					adItem.typestr = item.getString("type");
					adItem.open_typestr = item.getString("open_type");					 
					adItem.stypestr = item.getString("stype");
					adItem.stt = item.getString("stt");
					adItem.platform = item.getString("platform");
					Log.i("tag", adItem.imgurl + "hh==");
					result.adList.add(adItem);
				}
			}


			//右侧的小广告
			List<BaseItem> hotbaseItem2 = baseItem.getItems("data|ads"); 
			// callads is likewise built only when data|ads yields items, so a reply with a
			// carousel but no ads still fills adList.
			if (hotbaseItem2 != null) 
			{ 
				result.callads = new ArrayList<>(); 
				for (BaseItem item : hotbaseItem2) 
				{  
					CallAdItem adItem = new CallAdItem();
					adItem.thumb = item.getString("thumb"); 
					result.callads.add(adItem);
					
					
					Log.i("tag", "ads==" + adItem.thumb);
				}
			}else{
				return;
			}
 	
		}

	}

	@Override
	protected String getTypeURL() {
		return "?act=getadslist&";
	}

}
