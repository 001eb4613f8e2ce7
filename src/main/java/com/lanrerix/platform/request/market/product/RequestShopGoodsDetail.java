/*
 * Fetches one shop product by goodsid and copies the reply into a GoodsDetailsRequest. buildParams
 * fills the inherited request with a GET to the shared web API, adding the submodule, the goodsid
 * and the stored login token. parseData then reads code, msg, the text and price fields, the
 * pictures and the options from the BaseItem reply. getTypeURL supplies the act query that selects
 * this call.
 */
package com.lanrerix.platform.request.market.product;

import com.lanrerix.client.model.GoodsDetailsOptions;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.taobaoke.data.GoodsDetailsRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺商品详情: 图片, 价格, 规格
 * 请求参数: "goodsid"
 */
public class RequestShopGoodsDetail extends BaseRequest<GoodsDetailsRequest> {
	/**
	 * Must be set before the request is built, because buildParams copies it into the goodsid
	 * parameter.
	 */
	public String goodsid;

	public RequestShopGoodsDetail(IReturnCallback<GoodsDetailsRequest> callBack) {
		super(callBack);
	}

	@Override
	protected GoodsDetailsRequest getResultObj() {
		return new GoodsDetailsRequest();
	}

	@Override
	protected void buildParams() {
		// The act query returned by getTypeURL is appended to the endpoint here; its trailing &
		// leaves the query open for further pairs.
		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("goodsid", goodsid);
		request.addParam("token", PlatformConfig.getString("token"));
	}

	@Override
	protected void parseData(GoodsDetailsRequest result, IResponseItem response) {
		// Only a BaseItem reply is mapped; any other result leaves the object exactly as
		// getResultObj created it.
		if (response.getResultData() instanceof BaseItem) {
			BaseItem item = (BaseItem) response.getResultData();
			result.code = item.getInt("code");
			result.msg = item.getString("msg");
			result.shop_id = item.getString("data|weid");
			result.title = item.getString("data|title");
			result.desc = item.getString("data|description");
			result.marketprice = item.getString("data|marketprice");
			result.productprice = item.getString("data|productprice");
			result.volume = item.getString("data|sales");

			List<String> pics = (List<String>) item.get("data|pics");
			// Both lists are always replaced with new ones, so after a BaseItem reply they are
			// empty rather than null when the reply lacks pics or options.
			result.picstr = new ArrayList<String>();
			if (pics != null) {
				result.picstr.addAll(pics);
			}
			List<BaseItem> options = item.getItems("data|options");
			result.optionslist = new ArrayList<GoodsDetailsOptions>();
			if (options != null) {
				for (BaseItem sub : options) {
					GoodsDetailsOptions option = new GoodsDetailsOptions();
					option.id = sub.getString("id");
					option.title = sub.getString("title");
					option.marketprice = sub.getString("marketprice");
					result.optionslist.add(option);
				}
			}
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=goods_detail&";
	}
}
