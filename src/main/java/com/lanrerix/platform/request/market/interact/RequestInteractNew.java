/*
 * Loads the interaction page configuration: fixed link URLs, share details, an ad list and a tools
 * list. buildParams takes weid and token from PlatformConfig, so the request needs no fields set
 * by the caller. parseData first reads scalar URLs by path, then reads the share values only if
 * the "data|share" section returns items. Finally it builds the AdModel and HomeCategoryModel
 * lists, each left null when its key is absent.
 */
package com.lanrerix.platform.request.market.interact;

import com.lanrerix.client.model.AdModel;
import com.lanrerix.client.model.HomeCategoryModel;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.market.interact.data.InteractionNewResult;

import java.util.ArrayList;
import java.util.List;

public class RequestInteractNew extends BaseRequest<InteractionNewResult> {
	public RequestInteractNew(IReturnCallback<InteractionNewResult> callBack) {
		super(callBack);
	}

	@Override
	protected InteractionNewResult getResultObj() {
		return new InteractionNewResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		// The weid is read from the config key "wedid", and it is stored there under that exact
		// spelling.
		request.addParam("weid", PlatformConfig.getString("wedid"));// 公众号
		request.addParam("token", PlatformConfig.getString("token"));

	}

	@Override
	protected void parseData(InteractionNewResult result, IResponseItem response) {
		BaseItem resultItem;
		if (response.getResultData() instanceof BaseItem) {
			resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			result.notice_url = resultItem.getString("data|notice_url");
			result.brand_story_url = resultItem.getString("data|brand_story_url");
			// The JSON key is "about_us_url", but the value is stored in about_url.
			result.about_url = resultItem.getString("data|about_us_url");
			result.choujiang_url = resultItem.getString("data|choujiang_url");
			result.businessinfo_url = resultItem.getString("data|businessinfo_url");
			result.entertainments_url = resultItem.getString("data|entertainments_url");
			result.member_center_url = resultItem.getString("data|member_center_url");
			// getItems only acts as a presence check here. The four share values are then read as
			// scalars by path, and they stay unset whenever getItems returns null for
			// "data|share".
			List<BaseItem> share = resultItem.getItems("data|share");
			if (share != null) {
				result.myOwnUrl = resultItem.getString("data|share|myOwnUrl");
				result.share_thumb = resultItem.getString("data|share|thumb");
				result.share_title = resultItem.getString("data|share|title");
				result.share_desc = resultItem.getString("data|share|desc");
			}

			List<BaseItem> list = resultItem.getItems("data|ads");
			// Each ad maps eleven keys. The JSON keys type, open_type and stype go into the string
			// fields typestr, open_typestr and stypestr.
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

			List<BaseItem> toolslist = resultItem.getItems("data|toolsurl");
			// Tool entries reuse HomeCategoryModel but fill only name, thumb and url, so its other
			// fields stay unset.
			if (toolslist != null) {// HomeCategoryModel
				result.toolslsit = new ArrayList<HomeCategoryModel>();
				for (int i = 0; i < toolslist.size(); ++i) {
					BaseItem item = toolslist.get(i);
					HomeCategoryModel tool = new HomeCategoryModel();
					tool.name = item.getString("name");
					tool.thumb = item.getString("thumb");
					tool.url = item.getString("url");
					result.toolslsit.add(tool);
				}
			}

		}
	}

	@Override
	protected String getTypeURL() {
		// Selects the "get_hudongpage" action on the shared endpoint.
		return "?act=get_hudongpage&";
	}

}
