/*
 * Loads the cart for a shop and shop type, grouped by shop. parseData reads the overall total and
 * money under data, then turns each entry of data|wechats into a ShoppingCartGroup. Each group
 * holds one ShoppingCartChild per entry of its goods list. weid and shoptype are static and must
 * be set before buildParams runs.
 */
package com.lanrerix.platform.request.shopcart.cart;

import com.lanrerix.client.model.ShoppingCartChild;
import com.lanrerix.client.model.ShoppingCartGroup;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.shopcart.cart.data.ShoppingCartImte;

import java.util.ArrayList;
import java.util.List;

public class RequestShoppingCart extends BaseRequest<ShoppingCartImte> {
	/**
	 * weid : 商铺ID shoptype : 商城类型
	 */
	public static String weid;
	public static String shoptype;

	public RequestShoppingCart(IReturnCallback<ShoppingCartImte> callBack) {
		super(callBack);

	}

	@Override
	protected ShoppingCartImte getResultObj() {
		return new ShoppingCartImte();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("op", "display");
		// shoptype is sent under the key "shop_type".
		request.addParam("shop_type", shoptype);
		request.addParam("weid", weid);
		request.addParam("token", PlatformConfig.getString("token"));
	}

	@Override
	protected void parseData(ShoppingCartImte result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			result.total = resultItem.getString("data|total");
			result.money = resultItem.getString("data|money");
			List<BaseItem> grouplist = resultItem.getItems("data|wechats");
			// Once the response is a BaseItem, cartgrouplist is always a fresh list, so a missing
			// wechats entry yields an empty list rather than null. This differs from the address
			// list request.
			result.cartgrouplist = new ArrayList<ShoppingCartGroup>();

			if (grouplist != null) {
				for (BaseItem item : grouplist) {
					ShoppingCartGroup cGroup = new ShoppingCartGroup();
					cGroup.setWeid(item.getString("weid"));
					cGroup.setTitle(item.getString("title"));
					cGroup.setMoney(item.getString("money"));
					cGroup.setTotal(item.getString("total"));
					// A group without a goods list is still added, just with no children.
					List<BaseItem> cChild = item.getItems("goods");
					if (cChild != null) {
						for (BaseItem item2 : cChild) {
							ShoppingCartChild child = new ShoppingCartChild();
							child.setId(item2.getString("id"));
							child.setWeid(item2.getString("weid"));
							child.setGoodsid(item2.getString("goodsid"));
							child.setGoodstype(item2.getString("goodstype"));
							child.setFrom_user(item2.getString("from_user"));
							child.setTotal(item2.getString("total"));
							child.setOptionid(item2.getString("optionid"));
							child.setMarketprice(item2.getString("marketprice"));
							child.setShop_type(item2.getString("shop_type"));
							child.setTitle(item2.getString("title"));
							child.setThumb(item2.getString("thumb"));
							child.setUnit(item2.getString("unit"));
							child.setTotalprice(item2.getString("totalprice"));
							child.setStatus(item2.getString("status"));
							// Children are appended in response order: a group whose goods are [A,
							// B] gets child A, then child B.
							cGroup.addChildrenItem(child);
						}
					}
					// Each group is added only after its children are filled, so the list order
					// matches the response.
					result.cartgrouplist.add(cGroup);
				}
			}
		}

	}

	@Override
	protected String getTypeURL() {
		return "?act=mycard&";
	}

}
