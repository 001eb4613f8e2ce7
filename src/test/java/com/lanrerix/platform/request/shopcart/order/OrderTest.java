package com.lanrerix.platform.request.shopcart.order;

import com.lanrerix.StandInTest;
import com.lanrerix.platform.request.shopcart.address.RequestEditOrAddAddress;
import com.lanrerix.platform.request.shopcart.address.data.EditorAddAddressItem;
import com.lanrerix.platform.request.shopcart.cart.RequesAddShoppingCart;
import com.lanrerix.platform.request.shopcart.cart.data.AddShoppCartItem;
import com.lanrerix.platform.request.shopcart.order.data.GoldDetailsItem;
import com.lanrerix.platform.request.shopcart.order.data.OrderSettlementItem;
import com.lanrerix.platform.request.shopcart.order.data.ReturnGoodsResult;
import com.lanrerix.platform.request.shopcart.order.data.SubmitFreeExchangeOrderItem;
import com.lanrerix.platform.request.shopcart.order.data.SubmitOrdersItem;
import com.lanrerix.platform.request.shopcart.order.data.WXPlayItem;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OrderTest extends StandInTest {

	private OrderSettlementItem settle(String itemid) throws Exception {
		Answer<OrderSettlementItem> answer = new Answer<OrderSettlementItem>();
		RequsetOrderSettlement.itemid = itemid;
		new RequsetOrderSettlement(answer).exec();
		return answer.await().data;
	}

	private SubmitOrdersItem submit(String addressid, String weids) throws Exception {
		Answer<SubmitOrdersItem> answer = new Answer<SubmitOrdersItem>();
		RequestSubmitOrders.addressid = addressid;
		RequestSubmitOrders.dispatchid = "1";
		RequestSubmitOrders.paytypeid = "2";
		RequestSubmitOrders.weids = weids;
		RequestSubmitOrders.goods_num = "";
		RequestSubmitOrders.code = "";
		RequestSubmitOrders.commission = "";
		RequestSubmitOrders.remark = "";
		new RequestSubmitOrders(answer).exec();
		return answer.await().data;
	}

	private void addToCart(String goodsid, String optionid) throws Exception {
		Answer<AddShoppCartItem> answer = new Answer<AddShoppCartItem>();
		RequesAddShoppingCart.goodid = goodsid;
		RequesAddShoppingCart.optionid = optionid;
		RequesAddShoppingCart.weid = "19";
		new RequesAddShoppingCart(answer).exec();
		assertEquals(1, answer.await().data.code);
	}

	private void addAddress() throws Exception {
		Answer<EditorAddAddressItem> answer = new Answer<EditorAddAddressItem>();
		RequestEditOrAddAddress.id = "";
		RequestEditOrAddAddress.realname = "张三";
		RequestEditOrAddAddress.mobile = "13800000001";
		RequestEditOrAddAddress.province = "广东省";
		RequestEditOrAddAddress.city = "深圳市";
		RequestEditOrAddAddress.area = "南山区";
		RequestEditOrAddAddress.address = "科技园1号";
		new RequestEditOrAddAddress(answer).exec();
		assertEquals(1, answer.await().data.code);
	}

	@Test
	public void settlementAndSubmitNeedCartAndAddress() throws Exception {
		loginAs("13800000001");
		assertEquals("购物车是空的，请先选购商品", settle("").msg);
		addToCart("1001", "9001");
		settle("");
		assertEquals("请添加收货地址", submit("-1", "").msg);
	}

	@Test
	public void cartSettlesSubmitsAndAwaitsWeChatPay() throws Exception {
		loginAs("13800000001");
		addToCart("1001", "9002");
		addToCart("2101", "");
		addAddress();
		OrderSettlementItem settlement = settle("");
		assertEquals(1, settlement.code);
		assertEquals("张三", settlement.realname);
		assertEquals("226.00", settlement.order_ProductTotal);
		assertEquals("13.00", settlement.order_dispatchpriceTotal);
		assertEquals("239.00", settlement.order_totalmoney);
		assertEquals("2", settlement.order_totalNumber);
		assertEquals("1", settlement.is_use_commission);
		assertEquals(2, settlement.orderaddresslist.size());
		assertEquals("5.00", settlement.orderaddresslist.get(0).dikou_money);
		assertEquals("500g", settlement.orderaddresslist.get(0).ordergoodslist.get(0).optionname);
		assertEquals("2", settlement.sendtypelist.get(1).sendid);

		SubmitOrdersItem order = submit(settlement.id, "19");
		assertEquals(1, order.code);
		assertEquals("234.00", order.total);
		assertEquals("2", order.paytype);
		assertEquals("7.50", server.state.users.get("13800000001").getString("phone_fee"));
		assertTrue(order.prepay_id.startsWith("wx" + order.ordersn));

		Answer<SubmitOrdersItem> pay = new Answer<SubmitOrdersItem>();
		RequestWXPlay play = new RequestWXPlay(pay);
		play.orderid = order.ordersn;
		play.exec();
		assertEquals("wx0000000000000000", pay.await().data.appid);
		assertEquals("234.00", pay.data.total);

		Answer<WXPlayItem> back = new Answer<WXPlayItem>();
		RequestWXPlayBack confirm = new RequestWXPlayBack(back);
		confirm.ids = order.ids;
		confirm.exec();
		assertEquals("订单未支付", back.await().data.msg);
	}

	@Test
	public void buyNowAndGoldExchange() throws Exception {
		loginAs("13800000001");
		Answer<OrderSettlementItem> answer = new Answer<OrderSettlementItem>();
		RequsetOrderSettlement.itemid = "9012";
		RequestImmediatelyBuy buy = new RequestImmediatelyBuy(answer);
		buy.goodsid = "1003";
		buy.op = "change_display";
		buy.exec();
		assertEquals("85.00", answer.await().data.money);
		assertEquals("10kg", answer.data.changelist.get(0).optionname);
		assertEquals("4", answer.data.changelist.get(0).credit);

		addAddress();
		SubmitFreeExchangeOrderItem paid = exchange("1102");
		assertEquals("兑换成功，兑换码：" + paid.exchange_code, paid.info);
		assertEquals("10", server.state.users.get("13800000001").getString("user_fee"));
		assertEquals("您已兑换过该商品", exchange("1102").msg);
		assertEquals("金币不足，兑换需要50金币", exchange("1103").msg);

		Answer<GoldDetailsItem> gold = new Answer<GoldDetailsItem>();
		RequestGoldDetails details = new RequestGoldDetails(gold);
		details.page = "1";
		details.type = "2";
		details.exec();
		assertEquals(2, gold.await().data.gdlist.size());
		assertEquals("-10", gold.data.gdlist.get(0).income);
		assertEquals("兑换帆布购物袋", gold.data.gdlist.get(0).desc);
	}

	private SubmitFreeExchangeOrderItem exchange(String goodsid) throws Exception {
		Answer<SubmitFreeExchangeOrderItem> answer = new Answer<SubmitFreeExchangeOrderItem>();
		RequestSubmitFreeExchangeOrder request = new RequestSubmitFreeExchangeOrder(answer);
		request.addressid = "1";
		request.dispatchid = "1";
		request.id = goodsid;
		request.optionid = "";
		request.exec();
		return answer.await().data;
	}

	@Test
	public void afterSalesOncePerGoods() throws Exception {
		loginAs("13800000001");
		assertEquals("售后申请已提交，请等待商家处理", returnGoods().info);
		assertEquals("该商品已申请过售后", returnGoods().msg);
	}

	private ReturnGoodsResult returnGoods() throws Exception {
		Answer<ReturnGoodsResult> answer = new Answer<ReturnGoodsResult>();
		RequestReturnGoods request = new RequestReturnGoods(answer);
		request.items_id = "7001";
		request.case_type = "1";
		request.service_type = "退款";
		request.note = "茶叶受潮";
		request.exec();
		return answer.await().data;
	}
}
