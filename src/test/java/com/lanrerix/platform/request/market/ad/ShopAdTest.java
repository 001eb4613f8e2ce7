package com.lanrerix.platform.request.market.ad;

import com.lanrerix.StandInTest;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.market.ad.data.TopAdResult;
import com.lanrerix.platform.request.market.home.data.ShopHomeItem;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ShopAdTest extends StandInTest {

	@Test
	public void carouselSideAndTopAds() throws Exception {
		loginAs("13800000001");
		Answer<TopAdResult> shop = new Answer<TopAdResult>();
		new requestShopAd(shop).exec();
		assertEquals(2, shop.await().data.adList.size());
		assertEquals("http://203.0.113.10/img/ad401.png", shop.data.adList.get(0).imgurl);
		assertEquals("19", shop.data.adList.get(0).weid);
		assertEquals("http://203.0.113.10/img/side2.png", shop.data.callads.get(1).thumb);

		Answer<TopAdResult> top = new Answer<TopAdResult>();
		new requestTopAd(top).exec();
		assertEquals("邀请好友", top.await().data.adList.get(1).title);
		assertEquals("1", top.data.adList.get(1).stypestr);
	}

	@Test
	public void myPageNeedsTheShopToken() throws Exception {
		PlatformConfig.setValue("user_shop_token", "unknown");
		Answer<ShopHomeItem> answer = new Answer<ShopHomeItem>();
		new requestShopMe(answer).exec();
		assertEquals(-9, answer.await().data.code);
		assertEquals("请重新登录", answer.data.msg);

		loginAs("13800000001");
		PlatformConfig.setValue("user_shop_token", PlatformConfig.getString("token"));
		new requestShopMe(answer = new Answer<ShopHomeItem>()).exec();
		assertEquals(4, answer.await().data.adList.size());
		assertEquals("抢红包", answer.data.adList.get(0).title);
		assertEquals(0, answer.data.adList.get(3).state);
		assertEquals(2, answer.data.adList.get(3).opentype);
	}
}
