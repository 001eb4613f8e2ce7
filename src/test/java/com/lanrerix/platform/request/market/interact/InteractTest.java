package com.lanrerix.platform.request.market.interact;

import com.lanrerix.StandInTest;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.market.interact.data.FreeExchangeResult;
import com.lanrerix.platform.request.market.interact.data.InteractionNewResult;
import com.lanrerix.platform.request.market.interact.data.ShopInteractionResult;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class InteractTest extends StandInTest {

	@Test
	public void interactionPageIsPerUser() throws Exception {
		PlatformConfig.setValue("wedid", "19");
		Answer<InteractionNewResult> answer = new Answer<InteractionNewResult>();
		new RequestInteractNew(answer).exec();
		assertEquals(-9, answer.await().data.code);

		loginAs("13800000001");
		new RequestInteractNew(answer = new Answer<InteractionNewResult>()).exec();
		assertEquals("http://203.0.113.10/app/share.php?weid=19&from=13800000001", answer.await().data.myOwnUrl);
		assertEquals("兰瑞商城邀你来逛", answer.data.share_title);
		assertEquals("http://203.0.113.10/app/notice.html", answer.data.notice_url);
		assertEquals("http://203.0.113.10/app/about.html", answer.data.about_url);
		assertEquals("天气", answer.data.toolslsit.get(1).name);
		assertEquals(2, answer.data.adlsit.size());
	}

	@Test
	public void actionAdsAndArticles() throws Exception {
		PlatformConfig.setValue("wedid", "19");
		Answer<ShopInteractionResult> answer = new Answer<ShopInteractionResult>();
		new RequestShopInteract(answer).exec();
		assertEquals("1", answer.await().data.count);
		assertEquals("周末抽奖", answer.data.adlsit.get(0).title);
		assertEquals(2, answer.data.classList.size());
		assertEquals("503", answer.data.linklist.get(1).id);
	}

	@Test
	public void freeExchangeGoodsByPrice() throws Exception {
		Answer<FreeExchangeResult> answer = new Answer<FreeExchangeResult>();
		RequestFreeExchange request = new RequestFreeExchange(answer);
		request.weid = "19";
		request.field = "";
		request.page = "1";
		request.min_price = "";
		request.max_price = "60";
		request.page_source = "home";
		request.exec();
		assertEquals(2, answer.await().data.freegoodsList.size());
		assertEquals("1102", answer.data.freegoodsList.get(1).id);
		assertEquals("10", answer.data.freegoodsList.get(1).credit);
		assertEquals("isnew", answer.data.menuList.get(1).field);
	}
}
