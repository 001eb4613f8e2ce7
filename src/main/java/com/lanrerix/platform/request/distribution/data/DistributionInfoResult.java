/*
 * Result holder whose string fields fall into two groups: order data (id, status, price, paytype,
 * top_id, grade_code) and payment data. The payment data has fields prefixed ali_ and others such
 * as appid, mch_id, prepay_id and sign.
 */
package com.lanrerix.platform.request.distribution.data;

import com.lanrerix.platform.base.data.CommonResult;

public class DistributionInfoResult extends CommonResult {

	public String id;
	public String status;
	public String price;
	public String paytype;
	public String top_id;
	public String grade_code;
	public String ali_partner;
	public String ali_seller_id;
	public String ali_private_key;
	public String ali_notify_url;
	public String out_trade_no;
	public String title;
	public String desc;
	public String appid;
	public String mch_id;
	public String nonce_str;
	public String prepay_id;
	public String result_code;
	public String return_code;
	public String return_msg;
	public String sign;
	public String trade_type;
	public String appsecret;
	public String key;
	public String confirmpay_url;

}
