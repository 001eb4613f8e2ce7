/*
 * Requests a page of goods for the free-exchange section with optional price bounds, then fills a
 * FreeExchangeResult. The request fields are per-instance, so each RequestFreeExchange carries its
 * own query. parseData reads two sections under "data": the goods under "list", which become
 * FreeGoodsDetail, and the menu entries under "fields", which become FreeExchangeMenu. Either list
 * stays null when its section is absent.
 */
package com.lanrerix.platform.request.market.interact;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.market.interact.data.FreeExchangeMenu;
import com.lanrerix.platform.request.market.interact.data.FreeExchangeResult;
import com.lanrerix.platform.request.market.interact.data.FreeGoodsDetail;

import java.util.ArrayList;
import java.util.List;

public class RequestFreeExchange extends BaseRequest<FreeExchangeResult> {

	/**
	 * Instance fields read by buildParams, so assign them on this object before the request is
	 * built. Any left unset are passed as null.
	 */
	public String weid, page, field, page_source, min_price, max_price;

	public RequestFreeExchange(IReturnCallback<FreeExchangeResult> callBack) {

		super(callBack);
	}

	@Override
	protected FreeExchangeResult getResultObj() {

		return new FreeExchangeResult();
	}

	@Override
	protected void buildParams() {

		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("weid", weid);
		// shop_type is always sent as "1", whatever the caller sets.
		request.addParam("shop_type","1");
		request.addParam("field", field);
		request.addParam("page", page);
		request.addParam("min_price", min_price);
		request.addParam("max_price", max_price);
		// No token is added, unlike RequestActivityArea, which sends one.
		request.addParam("page_source", page_source);
	}

	@Override
	protected void parseData(FreeExchangeResult result, IResponseItem response) {

		BaseItem resultItem;
		// If the reply data is not a BaseItem, code, msg and both lists remain untouched.
		if (response.getResultData() instanceof BaseItem) {
			resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			// Goods sit one level deeper here, under "data|list", than in the goods_special reply,
			// where the array is "data" itself.
			List<BaseItem> list = resultItem.getItems("data|list");
			if (list != null) {
				result.freegoodsList = new ArrayList<FreeGoodsDetail>();
				for (int i = 0; i < list.size(); ++i) {
					BaseItem item = list.get(i);
					FreeGoodsDetail good = new FreeGoodsDetail();
					good.id = item.getString("id");
					good.weid = item.getString("weid");
					good.credit = item.getString("credit");
					good.title = item.getString("title");
					good.thumb = item.getString("thumb");
					good.description = item.getString("description");
					good.marketprice = item.getString("marketprice");
					// Unlike the home requests, productprice keeps its own name here rather than
					// being stored as privateprice.
					good.productprice = item.getString("productprice");
					good.viewcount = item.getString("viewcount");
					good.recount = item.getString("recount");
					good.shop_type = item.getString("shop_type");
					good.isdiscount = item.getString("isdiscount");
					good.sales = item.getString("sales");
					good.url = item.getString("url");
					good.max_phone_fee = item.getString("max_phone_fee");

					result.freegoodsList.add(good);
				}
			}

			// Each "data|fields" entry pairs a field value with a display title.
			List<BaseItem> menulist = resultItem.getItems("data|fields");
			if (menulist != null) {
				result.menuList = new ArrayList<FreeExchangeMenu>();
				for (int i = 0; i < menulist.size(); ++i) {
					BaseItem item = menulist.get(i);
					FreeExchangeMenu menu = new FreeExchangeMenu();
					menu.field = item.getString("field");
					menu.title = item.getString("title");
					result.menuList.add(menu);
				}
			}

		}

	}

	@Override
	protected String getTypeURL() {
		// The action selector for this request, appended to the base address.
		return "?act=goods_special_freedui&";
	}

}
