/*
 * Creates an order at the checkout action and returns the payment data the reply carries. Every
 * input is a static field, so all instances share one set of values, and the caller must assign
 * them before buildParams posts them with the token and op add as JSON. parseData copies code and
 * msg, then a long run of values from the data object, from order totals and ids to pay-provider
 * values. These go into a SubmitOrdersItem, which RequestWXPlay fills with the same mapping.
 */
package com.lanrerix.platform.request.shopcart.order;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.shopcart.order.data.SubmitOrdersItem;

/**
 * 提交订单接口
 */
public class RequestSubmitOrders extends BaseRequest<SubmitOrdersItem> {

	/**
	 * These fields are static, so a value set for one order stays in place for the next instance
	 * until it is overwritten; any field the caller does not reset is sent again with its old
	 * value.
	 */
	public static String addressid;
	public static String dispatchid;
	public static String paytypeid;
	public static String weids;
	public static String goods_num;
	public static String code;
	public static String commission;
	public static String remark; // 留言

	public RequestSubmitOrders(IReturnCallback<SubmitOrdersItem> callBack) {
		super(callBack);
	}

	@Override
	protected SubmitOrdersItem getResultObj() {
		return new SubmitOrdersItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10/webapi.php"
				+ getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		// Unlike the other checkout requests, which use GET, this one is sent as POST.
		request.setMethod(DataType.HttpMethod.POST);
		request.addParam("submodule", "shangmeng");
		request.addParam("op", "add");
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("addressid", addressid);
		request.addParam("dispatchid", dispatchid);
		request.addParam("paytypeid", paytypeid);
		request.addParam("platform", "andriod");
		request.addParam("weids", weids);
		request.addParam("goods_num", goods_num);
		request.addParam("code", code);
		request.addParam("commission", commission);
		request.addParam("remark", remark);
	}

	@Override
	protected void parseData(SubmitOrdersItem result, IResponseItem rawData) {
		if (rawData.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) rawData.getResultData();
			// When the reply is not a BaseItem, none of these assignments run and every field
			// keeps the default from getResultObj.
			result.code = resultItem.getInt("code");
			result.msg = (String) resultItem.getString("msg");
			// The mapping from here to confirmpay_url is repeated line for line in
			// RequestWXPlay.parseData, so a change to SubmitOrdersItem fields has to be made in
			// both places.
			result.total = (String) resultItem.getString("data|total");
			result.ids = (String) resultItem.getString("data|ids");
			result.ordersn = (String) resultItem.getString("data|ordersn");
			result.from_user = (String) resultItem.getString("data|from_user");
			result.paytype = (String) resultItem.getString("data|paytype");
			result.weid = (String) resultItem.getString("data|weid");
			result.top_id = (String) resultItem.getString("data|top_id");
			result.title = (String) resultItem.getString("data|title");
			result.notify_url = (String) resultItem.getString("data|notify_url");
			result.partner = (String) resultItem.getString("data|partner");
			result.seller_id = (String) resultItem.getString("data|seller_id");
			result.private_key = (String) resultItem
					.getString("data|private_key");
			result.body = (String) resultItem.getString("data|body");
			result.appid = (String) resultItem.getString("data|appid");
			result.mch_id = (String) resultItem.getString("data|mch_id");
			result.nonce_str = (String) resultItem.getString("data|nonce_str");
			result.prepay_id = (String) resultItem.getString("data|prepay_id");
			result.result_code = (String) resultItem
					.getString("data|result_code");
			result.return_code = (String) resultItem
					.getString("data|return_code");
			result.return_msg = (String) resultItem.getString("data|return_msg");
			result.sign = (String) resultItem.getString("data|sign");
			result.trade_type = (String) resultItem.getString("data|trade_type");
			result.appsecret = (String) resultItem.getString("data|appsecret");
			result.key = (String) resultItem.getString("data|key");
			result.confirmpay_url = (String) resultItem
					.getString("data|confirmpay_url");
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=checkout&";
	}

}
