/*
 * Fetches the shop interaction page and fills a ShopInteractionResult with an ad count, an ad list
 * and two article lists. buildParams sends weid from the "wedid" config key, a fixed shop_type of
 * "1" and no token. parseData reads the ads from "data|SAdsList" and then the children of
 * "data|rem_article" and "data|hot_article". Both article lists use the same seven-key
 * InteractionBodyModel mapping. Each list stays null when its path is absent.
 */
package com.lanrerix.platform.request.market.interact;

import com.lanrerix.client.model.AdModel;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.market.interact.data.InteractionBodyModel;
import com.lanrerix.platform.request.market.interact.data.ShopInteractionResult;

import java.util.ArrayList;
import java.util.List;

public class RequestShopInteract extends BaseRequest<ShopInteractionResult> {
	public RequestShopInteract(IReturnCallback<ShopInteractionResult> callBack) {
		super(callBack);
	}

	@Override
	protected ShopInteractionResult getResultObj() {
		return new ShopInteractionResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		// Same config key as RequestInteractNew, so both requests always ask for the same weid.
		request.addParam("weid", PlatformConfig.getString("wedid"));
		request.addParam("shop_type", "1");

	}

	@Override
	protected void parseData(ShopInteractionResult result, IResponseItem response) {
		BaseItem resultItem;
		if (response.getResultData() instanceof BaseItem) {
			resultItem = (BaseItem) response.getResultData();
			// If the reply is not a BaseItem, none of the result fields are set.
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			// The count is kept as a string read from "data|SAdsList|count". It is not checked
			// against the number of ads parsed below.
			result.count = resultItem.getString("data|SAdsList|count");
			// Ads sit under "data|SAdsList|AdsItem" here, and they are mapped exactly as in
			// RequestInteractNew.
			List<BaseItem> list = resultItem.getItems("data|SAdsList|AdsItem");
			if (list != null) {// AdModel
				result.adlsit = new ArrayList<AdModel>();
				for (int i = 0; i < list.size(); ++i) {
					BaseItem item = list.get(i);
					AdModel ad = new AdModel();
					ad.id = item.getString("id");
					ad.weid = item.getString("weid");
					ad.title = item.getString("title");
					ad.url = item.getString("url");
					ad.thumb = item.getString("thumb");

					ad.displayorder = item.getString("displayorder");
					ad.typestr = item.getString("type");
					ad.open_typestr = item.getString("open_type");
					ad.stypestr = item.getString("stype");
					ad.stt = item.getString("stt");
					ad.platform = item.getString("platform");

					result.adlsit.add(ad);
				}
			}
			// Recommended articles come from the children of "data|rem_article" and are stored in
			// classList.
			List<BaseItem> remarticlelist = resultItem.getItems("data|rem_article|children");
			if (remarticlelist != null) {// InteractionBodyModel
				result.classList = new ArrayList<InteractionBodyModel>();
				for (int i = 0; i < remarticlelist.size(); ++i) {
					BaseItem item = remarticlelist.get(i);
					InteractionBodyModel body = new InteractionBodyModel();
					body.title = item.getString("title");
					body.thumb = item.getString("thumb");
					body.id = item.getString("id");
					body.linkurl = item.getString("linkurl");
					body.displayorder = item.getString("displayorder");
					body.url = item.getString("url");
					body.type = item.getString("type");
					result.classList.add(body);
				}
			}
			// Hot articles come from the children of "data|hot_article" and go to linklist, using
			// the same field mapping as classList.
			List<BaseItem> hotarticlelist = resultItem.getItems("data|hot_article|children");
			if (hotarticlelist != null) {// InteractionBodyModel
				result.linklist = new ArrayList<InteractionBodyModel>();
				for (int i = 0; i < hotarticlelist.size(); ++i) {
					BaseItem item = hotarticlelist.get(i);
					InteractionBodyModel body = new InteractionBodyModel();
					body.title = item.getString("title");
					body.thumb = item.getString("thumb");
					body.id = item.getString("id");
					body.linkurl = item.getString("linkurl");
					body.displayorder = item.getString("displayorder");
					body.url = item.getString("url");
					body.type = item.getString("type");
					result.linklist.add(body);
				}
			}

		}
	}

	@Override
	protected String getTypeURL() {
		// Selects the "getactionadslist" action on the shared endpoint.
		return "?act=getactionadslist&";
	}

}
