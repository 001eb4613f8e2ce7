package com.lanrerix.client.logic;

import com.lanrerix.client.logic.db.ShopInfoDao;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.market.ad.data.TopAdResult;
import com.lanrerix.platform.request.market.exchange.data.JiTuanItem;
import com.lanrerix.platform.request.market.home.data.ActivityAreaItem;
import com.lanrerix.platform.request.market.home.data.ShopHomeItem;
import com.lanrerix.platform.request.market.interact.data.InteractionNewResult;
import com.lanrerix.platform.request.market.interact.data.ShopInteractionResult;
import com.lanrerix.platform.request.market.order.data.OrderDetailResult;
import com.lanrerix.platform.request.shopcart.address.RequestEditOrAddAddress;
import com.lanrerix.platform.request.shopcart.address.data.EditorAddAddressItem;
import com.lanrerix.platform.request.shopcart.cart.RequesAddShoppingCart;
import com.lanrerix.platform.request.shopcart.cart.data.AddShoppCartItem;
import com.lanrerix.platform.request.shopcart.cart.data.ShoppingCartImte;
import com.lanrerix.platform.request.shopcart.order.data.OrderSettlementItem;
import com.lanrerix.platform.request.shopcart.order.data.ReturnGoodsResult;
import com.lanrerix.platform.request.shopcart.order.data.SubmitFreeExchangeOrderItem;
import com.lanrerix.platform.request.shopcart.order.data.SubmitOrdersItem;
import com.lanrerix.platform.request.taobaoke.data.GoodsListTypeResult;
import com.lanrerix.platform.request.taobaoke.data.SortResult;
import com.lanrerix.platform.request.taobaoke.data.TaoBaoKeResult;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MarketLogicTest extends LogicTest {

	private void addToCart(String goodid, String optionid) throws Exception {
		RequesAddShoppingCart.weid = "19";
		RequesAddShoppingCart.goodid = goodid;
		RequesAddShoppingCart.optionid = optionid;
		Answer<AddShoppCartItem> added = new Answer<AddShoppCartItem>();
		new RequesAddShoppingCart(added).exec();
		assertEquals(1, added.await().data.code);
	}

	private void addAddress() throws Exception {
		RequestEditOrAddAddress.realname = "张三";
		RequestEditOrAddAddress.mobile = "13800000001";
		RequestEditOrAddAddress.province = "广东省";
		RequestEditOrAddAddress.city = "深圳市";
		RequestEditOrAddAddress.area = "南山区";
		RequestEditOrAddAddress.address = "科技园1号";
		RequestEditOrAddAddress.id = "";
		Answer<EditorAddAddressItem> added = new Answer<EditorAddAddressItem>();
		new RequestEditOrAddAddress(added).exec();
		assertEquals(1, added.await().data.code);
	}

	@Test
	public void shopHome() throws Exception {
		market.requestShopHome("0", "19");
		ShopHomeItem home = expect(1342177302);
		assertEquals(1, home.code);
		assertEquals("兰瑞商城", home.wechatsName);
		assertTrue(home.homeproductList.size() > 0);
	}

	@Test
	public void shopAd() throws Exception {
		market.requestShopAd();
		TopAdResult ads = expect(1342177304);
		assertEquals(2, ads.adList.size());
	}

	@Test
	public void shpMyStoresItsFourAdsForPositions202To205() throws Exception {
		login("13800000001");
		PlatformConfig.setValue("user_shop_token", PlatformConfig.getString("token"));
		ShopInfoDao dao = ShopInfoDao.getInstance(RuntimeEnvironment.getApplication());
		assertTrue(dao.getAdList(202).isEmpty());
		market.requestShpMy();
		assertEquals(4, ((ShopHomeItem) expect(1342177306)).adList.size());
		assertEquals("抢红包", dao.getAdList(202).get(0).title);
		assertEquals("优惠券", dao.getAdList(204).get(0).title);
		assertEquals("特权服务", dao.getAdList(205).get(0).title);
	}

	@Test
	public void shoppingCart() throws Exception {
		login("13800000001");
		addToCart("1001", "9001");
		addToCart("1001", "9001");
		market.resquesShoppingCart("0", "");
		ShoppingCartImte cart = expect(1342177310);
		assertEquals("2", cart.total);
		assertEquals("176.00", cart.money);
	}

	@Test
	public void orderSettlementOfTheCart() throws Exception {
		login("13800000001");
		addToCart("1002", "");
		market.requestOrderSettlement("");
		OrderSettlementItem settlement = expect(1342177334);
		assertEquals(1, settlement.code);
		assertEquals("1", settlement.order_totalNumber);
	}

	@Test
	public void immediatelyBuy() throws Exception {
		login("13800000001");
		market.requestImmediatelyBuy("9002", "1001", "display", "");
		OrderSettlementItem buy = expect(1342177334);
		assertEquals("168.00", buy.order_ProductTotal);
		assertNull(buy.changelist);
	}

	@Test
	public void activityArea() throws Exception {
		market.requestActivityArea("0", "isrecommand", "19", "1", "home");
		ActivityAreaItem first = expect(1342177336);
		assertEquals(1, first.code);
		assertTrue(first.arealist.size() > 0);
	}

	@Test
	public void weChatPayOfAnUnpaidOrderOnly() throws Exception {
		login("13800000001");
		addAddress();
		market.requestImmediatelyBuy("9001", "1001", "display", "");
		OrderSettlementItem settlement = expect(1342177334);
		market.requestSubmitOrders(settlement.id, "2", "2", "", "1", "", "", "");
		SubmitOrdersItem order = expect(1342177338);
		market.requestWXPlay(order.ids);
		SubmitOrdersItem pay = expect(1342177352);
		assertEquals(1, pay.code);
		assertTrue(pay.prepay_id.startsWith("wx" + order.ids));
		market.requestWXPlay("5006");
		assertEquals("订单已支付", ((SubmitOrdersItem) expect(1342177352)).msg);
	}

	@Test
	public void orderDetails() throws Exception {
		login("13800000001");
		market.requestOrderDetails("5001");
		OrderDetailResult order = expect(1342177340);
		assertEquals("SM20180401001", order.ordersn);
		assertEquals("张三", order.address.realname);
		assertEquals("顺丰速运", order.expresscom);
		assertEquals(2, order.goodslist.size());
		assertEquals("0.00", order.phone_fee_price);
	}

	@Test
	public void jiTuanNearestMerchantFirst() throws Exception {
		login("13800000001");
		market.requestJiTuan("1", "", "114.0579", "22.5431");
		ShopHomeItem group = expect(1342177346);
		assertEquals("兰瑞便利店", group.wechatsList.get(0).name);
		assertEquals("0.00", group.wechatsList.get(0).distance);
		assertEquals("兰瑞水果店", group.wechatsList.get(1).name);
		assertEquals("freemall", group.specialist.get(2).field);
		assertEquals("新店", group.headlist.get(0).sign);
	}

	@Test
	public void jiTuanPage() throws Exception {
		login("13800000001");
		market.requestJiTuanPage("1", "", "113.9305", "22.5333", "1");
		JiTuanItem first = expect(1342177374);
		assertEquals(1, first.code);
		assertEquals("兰瑞水果店", first.wechatsList.get(0).name);
	}

	@Test
	public void submitFreeExchangeOrder() throws Exception {
		login("13800000001");
		addAddress();
		market.requestImmediatelyBuy("", "1102", "change_display", "");
		OrderSettlementItem settlement = expect(1342177334);
		market.requestSubmitFreeExchangeOrder(settlement.id, "1", "1102", "");
		SubmitFreeExchangeOrderItem order = expect(1342177362);
		assertEquals(1, order.code);
		assertTrue(order.exchange_code.matches("\\d{8}"));
	}

	@Test
	public void interaction() throws Exception {
		market.requestInteraction();
		ShopInteractionResult result = expect(1342177364);
		assertEquals(1, result.code);
	}

	@Test
	public void interactionNew() throws Exception {
		login("13800000001");
		market.requestinteractionnew();
		InteractionNewResult result = expect(1342177366);
		assertEquals(1, result.code);
		assertTrue(result.myOwnUrl.endsWith("from=13800000001"));
	}

	@Test
	public void returnGoods() throws Exception {
		login("13800000001");
		market.requestReturnGoods("7001", "1", "退款", "不想要了");
		assertEquals(1, ((ReturnGoodsResult) expect(1342177378)).code);
	}

	@Test
	public void taoBaoKe() throws Exception {
		market.requestTaoBaoKe();
		TaoBaoKeResult index = expect(1342177386);
		assertEquals(1, index.code);
		assertEquals(1, index.homeTopList.size());
	}

	@Test
	public void taoBaoKeGoodsSort() throws Exception {
		market.requestTaoBaoKeGoodsSort("rate", "1", "", "32");
		SortResult sorted = expect(1342177388);
		assertEquals(2, sorted.homeproductList.size());
		assertEquals("坚果礼盒", sorted.homeproductList.get(0).title);
	}

	@Test
	public void redeemNow() throws Exception {
		login("13800000001");
		market.resquesRedeemNow("30", "坚果礼盒");
		assertEquals(1, ((GoodsListTypeResult) expect(1342177390)).code);
	}
}
