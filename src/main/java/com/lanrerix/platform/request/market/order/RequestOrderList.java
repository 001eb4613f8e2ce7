/*
 * Fetches the order list for the stored token. buildParams sends submodule, op=display and the
 * token, with no paging or filter values. parseData maps each element of the top-level data array
 * into a MyOrder. orderlist is created whenever the response is a BaseItem, so a missing array
 * gives an empty list, while a response that is not a BaseItem leaves orderlist null.
 */
package com.lanrerix.platform.request.market.order;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.market.order.data.MyOrder;
import com.lanrerix.platform.request.market.order.data.OrderListResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单列表
 */
public class RequestOrderList extends BaseRequest<OrderListResult> {

	public RequestOrderList(IReturnCallback<OrderListResult> callBack) {
		super(callBack);
	}

	@Override
	protected OrderListResult getResultObj() {
		return new OrderListResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		// A fixed op value; no caller field feeds into this request.
		request.addParam("op", "display");
		request.addParam("token", PlatformConfig.getString("token"));
	}

	@Override
	protected void parseData(OrderListResult result, IResponseItem rawData) {
		if (rawData.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) rawData.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			result.orderlist = new ArrayList<MyOrder>();
			// Here the orders are the data value itself, not an array under a key inside data as
			// in RequestOrderDetails.
			List<BaseItem> orders = resultItem.getItems("data");
			if (orders != null) {
				for (BaseItem item : orders) {
					MyOrder order = new MyOrder();
					// Only six summary fields are read for each order; goods and address are read
					// by RequestOrderDetails for a single orderid.
					order.id = item.getString("id");
					order.ordersn = item.getString("ordersn");
					order.status = item.getString("status");
					order.paytype = item.getString("paytype");
					order.price = item.getString("price");
					order.createtime = item.getString("createtime");
					result.orderlist.add(order);
				}
			}
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=order&";
	}
}
