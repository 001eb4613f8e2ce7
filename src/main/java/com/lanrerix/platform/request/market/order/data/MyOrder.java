package com.lanrerix.platform.request.market.order.data;

/**
 * 订单列表的一个订单
 */
public class MyOrder {

	public String id;
	public String status;//0 未付款
	public String paytype;//1 支付宝, 2 微信
	public String price;

}
