/*
 * One entry of the order list, with every field, amounts and status codes included, held as text.
 */
package com.lanrerix.platform.request.market.order.data;

/**
 * 订单列表的一个订单
 */
public class MyOrder {

	public String id;
	public String ordersn;
	public String status;//0 待付款, 1 待发货, 2 待收货, 3 已完成
	public String paytype;//1 支付宝, 2 微信
	public String price;//应付金额
	public String createtime;

}
