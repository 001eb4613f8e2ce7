/*
 * Runs market logic calls against StandInServer and checks the broadcast answers, the cart totals
 * and the ad rows stored through ShopInfoDao. Goods reach the cart through RequesAddShoppingCart
 * directly, whose parameters are static fields that addToCart sets before each request.
 */
package com.lanrerix.client.logic;

import com.lanrerix.client.logic.db.ShopInfoDao;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.market.ad.data.TopAdResult;
import com.lanrerix.platform.request.market.home.data.ShopHomeItem;
import com.lanrerix.platform.request.market.interact.data.ShopInteractionResult;
import com.lanrerix.platform.request.shopcart.cart.RequesAddShoppingCart;
import com.lanrerix.platform.request.shopcart.cart.data.AddShoppCartItem;
import com.lanrerix.platform.request.shopcart.cart.data.ShoppingCartImte;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The calls the home tab makes whose answers no screen shows. */
public class MarketLogicTest extends LogicTest {

	private void addToCart(String goodid, String optionid) throws Exception {
		// The request takes weid, goodid and optionid from static fields, so they are set before
		// each construction and stay set afterwards.
		RequesAddShoppingCart.weid = "19";
		RequesAddShoppingCart.goodid = goodid;
		RequesAddShoppingCart.optionid = optionid;
		Answer<AddShoppCartItem> added = new Answer<AddShoppCartItem>();
		new RequesAddShoppingCart(added).exec();
		// await blocks until the callback has run; the add must answer with code 1.
		assertEquals(1, added.await().data.code);
	}

	@Test
	public void shopAd() throws Exception {
		market.requestShopAd();
		TopAdResult ads = expect(1342177304);
		assertEquals(2, ads.adList.size());
		assertEquals("http://203.0.113.10/img/ad401.png", ads.adList.get(0).imgurl);
	}

	@Test
	public void shpMyStoresItsFourAdsForPositions202To205() throws Exception {
		login("13800000001");
		// Copies the login token into user_shop_token before the shop call.
		PlatformConfig.setValue("user_shop_token", PlatformConfig.getString("token"));
		ShopInfoDao dao = ShopInfoDao.getInstance(RuntimeEnvironment.getApplication());
		// Position 202 has no rows before the call, so the titles checked below come from
		// requestShpMy.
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
		// The same good and option are added twice, so the cart's total is expected to read "2".
		addToCart("1001", "9001");
		addToCart("1001", "9001");
		market.resquesShoppingCart("0", "");
		ShoppingCartImte cart = expect(1342177310);
		assertEquals("2", cart.total);
		assertEquals("176.00", cart.money);
	}

	@Test
	public void interaction() throws Exception {
		market.requestInteraction();
		ShopInteractionResult result = expect(1342177364);
		assertEquals("周末抽奖", result.adlsit.get(0).title);
	}
}
