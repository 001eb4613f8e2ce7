/*
 * Loads the checkout page data for the chosen cart items. That data covers the delivery address,
 * cart totals, the commission flag and note, the order overview, the shipping options and the cart
 * grouped by weid with their goods. buildParams sends the static itemid with the token and op
 * display as a JSON GET request. parseData flattens the single address, cart, fans and
 * orderOverview objects into plain fields on OrderSettlementItem. It also builds sendtypelist and
 * orderaddresslist, the second holding one OrderWechatsModel per data|cart|wechats entry, each
 * with its own goods list.
 */
package com.lanrerix.platform.request.shopcart.order;

import com.lanrerix.client.model.OrderGoodsModel;
import com.lanrerix.client.model.OrderWechatsModel;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.shopcart.order.data.OrderSettlementItem;
import com.lanrerix.platform.request.shopcart.order.data.SendTypeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 结算页面的接口
 */
public class RequsetOrderSettlement extends BaseRequest<OrderSettlementItem> {

	/**
	 * This field is static, so every instance shares it; it must be assigned before buildParams
	 * runs and keeps its value between requests.
	 */
	public static String itemid;

	public RequsetOrderSettlement(
			IReturnCallback<OrderSettlementItem> callBack) {
		super(callBack);
	}

	@Override
	protected OrderSettlementItem getResultObj() {
		return new OrderSettlementItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10/webapi.php"
				+ getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("op", "display");
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("itemid", itemid);
	}

	@Override
	protected void parseData(OrderSettlementItem result, IResponseItem rawData) {
		// Without a BaseItem reply, no field or list is set and the empty item from getResultObj
		// goes back unchanged.
		if (rawData.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) rawData.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = (String) resultItem.getString("msg");
			// Address values come from data|address and are stored as flat fields on the result
			// rather than in a separate model.
			result.id = (String) resultItem.getString("data|address|id");
			result.weid=(String)resultItem.getString("data|address|weid");
			result.openid=(String)resultItem.getString("data|address|openid");
			result.realname=(String)resultItem.getString("data|address|realname");;
			result.mobile=(String)resultItem.getString("data|address|mobile");
			result.province=(String)resultItem.getString("data|address|province");
			result.city=(String)resultItem.getString("data|address|city");
			result.area=(String)resultItem.getString("data|address|area");
			result.address=(String)resultItem.getString("data|address|address");
			result.isdefault=(String)resultItem.getString("data|address|isdefault");
			result.deleted=(String)resultItem.getString("data|address|deleted");
			 // Cart totals come from data|cart, and the commission flag and note come from
			 // data|fans.
			 result.total = (String) resultItem.getString("data|cart|total");
	            result.money = (String) resultItem.getString("data|cart|money");
	            result.is_use_commission = (String) resultItem
	                    .getString("data|fans|is_use_commission");
	            result.commission_note = (String) resultItem
	                    .getString("data|fans|note");
			// orderOverview keys are renamed on the way in; for example, orderTotal becomes
			// order_totalmoney and dispatchpriceTotal becomes order_dispatchpriceTotal.
			result.order_totalmoney = (String) resultItem
					.getString("data|orderOverview|orderTotal");
			result.order_ProductTotal = (String) resultItem
					.getString("data|orderOverview|orderProductTotal");
			result.order_dispatchpriceTotal = (String) resultItem
					.getString("data|orderOverview|dispatchpriceTotal");
			result.order_totalNumber = (String) resultItem
					.getString("data|orderOverview|totalNumber");
			// Both lists are created before any reading, so a reply without sendtype or wechats
			// yields empty lists, not null.
			result.sendtypelist = new ArrayList<SendTypeModel>();
			List<BaseItem> sendtype = resultItem.getItems("data|sendtype");
			if (sendtype != null) {
				for (BaseItem item : sendtype) {
					SendTypeModel send = new SendTypeModel();
					send.sendid = (String) item.getString("sendid");
					send.sendname = (String) item.getString("sendname");
					result.sendtypelist.add(send);
				}
			}
			// Each wechats entry becomes one OrderWechatsModel holding its own goods; for example,
			// two entries with three goods and one good give an orderaddresslist of size 2, with
			// ordergoodslist sizes 3 and 1.
			result.orderaddresslist = new ArrayList<OrderWechatsModel>();
			List<BaseItem> listitem = resultItem.getItems("data|cart|wechats");
			if (listitem != null) {
				for (BaseItem item : listitem) {
					OrderWechatsModel owm = new OrderWechatsModel();
					owm.weid = (String) item.getString("weid");
					owm.title = (String) item.getString("title");
					owm.money = (String) item.getString("money");
					owm.total = (String) item.getString("total");
					owm.max_phone_fee = (String) item.getString("max_phone_fee");
					owm.proportion_money = (String) item
							.getString("proportion_money");
					owm.unit = (String) item.getString("unit");
					owm.dikou_money = (String) item.getString("dikou_money");
					owm.is_valid = (String) item.getString("is_valid");
					owm.dikou_money_msg = (String) item
							.getString("dikou_money_msg");
					owm.dispatchprice=(String)item.getString("dispatchprice");
					// ordergoodslist is created for each entry before the null check, so an entry
					// without goods still has an empty list.
					List<BaseItem> itemlist = item.getItems("goods");
					owm.ordergoodslist = new ArrayList<OrderGoodsModel>();
					if (itemlist != null) {
						for (BaseItem item1 : itemlist) {
							OrderGoodsModel ogoods = new OrderGoodsModel();
							ogoods.id = (String) item1.getString("id");
							ogoods.weid = (String) item1.getString("weid");
							ogoods.goodsid = (String) item1.getString("goodsid");
							ogoods.goodstype = (String) item1
									.getString("goodstype");
							ogoods.from_user = (String) item1
									.getString("from_user");
							ogoods.total = (String) item1.getString("total");
							ogoods.optionid = (String) item1.getString("optionid");
							ogoods.marketprice = (String) item1
									.getString("marketprice");
							ogoods.shop_type = (String) item1.getString("shop_type");
							ogoods.optionname = (String) item1
									.getString("optionname");
							ogoods.title = (String) item1.getString("title");
							ogoods.thumb = (String) item1.getString("thumb");
							ogoods.unit = (String) item1.getString("unit");
							ogoods.totalprice = (String) item1
									.getString("totalprice");
						   ogoods.maxbuy=(String)item1.getString("maxbuy");
						   owm.ordergoodslist.add(ogoods);
						}
					}
					// The groups keep the order of the wechats array.
					result.orderaddresslist.add(owm);
				}
			}

		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=checkout&";
	}

}
