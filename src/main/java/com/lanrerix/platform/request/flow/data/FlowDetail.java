/*
 * Holds one flow package entry as plain public string fields, alongside the fields inherited from
 * CommonResult.
 */
package com.lanrerix.platform.request.flow.data;

import com.lanrerix.platform.base.data.CommonResult;

public class FlowDetail extends CommonResult{
	public String id;
	public String operators;//运营商
	public String packet_flow;	//联通gprs流量
	public String my_price;	//最低价格
	public String phone_fee_price;
	
}
