/*
 * Requests the ad list with the weid from config and maps each element of the top-level list array
 * into an AdModel in TopAdResult.adList. Unlike requestShopAd, it sends no token. It also reads
 * the list key rather than a path under data.
 */
package com.lanrerix.platform.request.market.ad;

import com.lanrerix.client.model.AdModel;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.market.ad.data.TopAdResult;

import java.util.ArrayList;
import java.util.List;

public class requestTopAd extends BaseRequest<TopAdResult> {

	public requestTopAd(IReturnCallback<TopAdResult> callBack) {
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
		// weid comes from the config key wedid, the same key requestShopAd uses.
		request.addParam("weid", PlatformConfig.getString("wedid"));
	}

	@Override
	protected void parseData(TopAdResult result, IResponseItem response) {
		Object data = response.getResultData(); 

		if (data instanceof BaseItem) {
			BaseItem baseItem = (BaseItem) response.getResultData();

			List<BaseItem> hotbaseItem = baseItem.getItems("list"); 
			if (hotbaseItem != null) 
			{
				// adList is created only when list yields items; when list is missing, the method
				// returns early and adList is left untouched.
				result.adList = new ArrayList<>();
				
				for (BaseItem item : hotbaseItem) 
				{
					AdModel adItem = new AdModel();		

					adItem.id = item.getString("id");
					adItem.weid = item.getString("weid"); 
					adItem.title = item.getString("title");
					adItem.url = item.getString("url");
					// thumb keeps its own field name on AdModel, whereas requestShopAd stores the
					// same key as AdItem.imgurl.
					adItem.thumb = item.getString("thumb");
					adItem.displayorder = item.getString("displayorder");						
					adItem.typestr = item.getString("type");
					adItem.open_typestr = item.getString("open_type");					 
					adItem.stypestr = item.getString("stype");
					adItem.stt = item.getString("stt");
					adItem.platform = item.getString("platform"); 

					result.adList.add(adItem);
		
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
