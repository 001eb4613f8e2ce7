/*
 * Carries one order's detail response: code and msg come from CommonResult, and the rest are
 * public fields for a parser to fill. Money amounts and code values are all kept as Strings, so
 * callers must convert them before doing arithmetic or comparisons.
 */
package com.lanrerix.platform.request.market.order.data;

import com.lanrerix.client.model.AdressListModel;
import com.lanrerix.client.model.OrderGoodsModel;
import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 订单详情: 收货地址, 店铺, 商品, 配送与支付方式, 金额
 */
public class OrderDetailResult extends CommonResult {

	public AdressListModel address;
	public String wechatsName;//店铺
	public String ordersn;
	public ArrayList<OrderGoodsModel> goodslist;
	public String sendtype;//1 快递, 2 自提
	public String expresscom;
	public String expresssn;
	public String paytype;//1 支付宝, 2 微信
	public String status;//0 未付款
	public String phone_fee_price;//金币抵扣的金额
	public String max_phone_fee;//抵扣用的金币
	public String dispatchprice;
	public String shop_type;//0 现金商品, 1 金币商品
	public String total;
	public String price;
	public String createtime;
	public String remark;

}
