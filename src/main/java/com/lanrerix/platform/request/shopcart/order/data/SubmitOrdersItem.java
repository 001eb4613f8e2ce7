/*
 * Carries the result of submitting an order as public string fields filled by a parser: the order
 * number, title and total, the payment type, and several blocks of payment parameters and reply
 * codes.
 */
package com.lanrerix.platform.request.shopcart.order.data;

import com.lanrerix.platform.base.data.CommonResult;

public class SubmitOrdersItem extends CommonResult {
	public int code;
	public String msg;
	public String top_id;
	public String confirmpay_url;
	public String ids;
	public String weid;
	
	public String from_user;
	public String ordersn;
	public String title;
	public String total;
	public String paytype;
	public String private_key;
	
	public String body;
	public String seller_id;
	public String partner;
	
	
	public String appid;
	public String mch_id;
	public String nonce_str;
	public String trade_type;
	
	public String notify_url;
	public String appsecret;
	public String key;
	public String sign;
	
	public String return_code;
	public String result_code;
	public String prepay_id;
	public String return_msg;
}
