/*
 * Searches merchants by keyword through the same act=jituan endpoint, with shop_type fixed at 1
 * and no address or page parameter. The caller sets keyword and, optionally, longitude and
 * latitude. parseData reuses RequestJiTuan.parseWechats, so results arrive in the same
 * WechatsListModel shape as the home page list.
 */
package com.lanrerix.platform.request.market.exchange;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.market.exchange.data.JiTuanItem;

/**
 * 按名称搜索集团商家 (keyword), 有坐标时按距离排序
 */
public class RequestShopSearch extends BaseRequest<JiTuanItem> {

	public String keyword;
	public String longitude;
	public String latitude;

	public RequestShopSearch(IReturnCallback<JiTuanItem> callBack) {
		super(callBack);
	}

	@Override
	protected JiTuanItem getResultObj() {
		return new JiTuanItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("weid", PlatformConfig.getString("wedid"));
		request.addParam("token", PlatformConfig.getString("token"));
		// A fixed value here, whereas RequestJiTuan and RequestJiTuanPage send the caller's type
		// for this parameter.
		request.addParam("shop_type", "1");
		request.addParam("keyword", keyword);
		request.addParam("lng", longitude);
		request.addParam("lat", latitude);
	}

	@Override
	protected void parseData(JiTuanItem result, IResponseItem response) {
		if (!(response.getResultData() instanceof BaseItem)) {
			return;
		}
		BaseItem resultItem = (BaseItem) response.getResultData();
		result.code = resultItem.getInt("code");
		result.msg = resultItem.getString("msg");
		// A search with no matches gives an empty list if the server sends an empty wechats array;
		// only a missing array gives null.
		result.wechatsList = RequestJiTuan.parseWechats(resultItem);
	}

	@Override
	protected String getTypeURL() {
		return "?act=jituan&";
	}
}
