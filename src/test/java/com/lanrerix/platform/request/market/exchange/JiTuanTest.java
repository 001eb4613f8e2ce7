package com.lanrerix.platform.request.market.exchange;

import com.lanrerix.StandInTest;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.market.exchange.data.JiTuanItem;
import com.lanrerix.platform.request.market.home.data.ShopHomeItem;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class JiTuanTest extends StandInTest {

	@Test
	public void groupPageWithNearestMerchants() throws Exception {
		PlatformConfig.setValue("token", "unknown");
		Answer<ShopHomeItem> answer = new Answer<ShopHomeItem>();
		RequestJiTuan request = new RequestJiTuan(answer);
		request.type = "1";
		request.exec();
		assertEquals(9, answer.await().data.code);

		loginAs("13800000001");
		request = new RequestJiTuan(answer = new Answer<ShopHomeItem>());
		request.type = "1";
		request.address = "";
		request.latitude = "22.5333";
		request.longitude = "113.9305";
		request.exec();
		assertEquals("兰瑞水果店", answer.await().data.wechatsList.get(0).name);
		assertEquals("海南芒果", answer.data.wechatsList.get(0).goods_title);
		assertEquals("1", answer.data.wechatsList.get(0).is_discount);
		assertEquals("13.13", answer.data.wechatsList.get(1).distance);
		assertEquals("isdiscount", answer.data.specialist.get(1).field);
		assertEquals("新店", answer.data.headlist.get(0).sign);
		assertEquals(1, answer.data.homecategoryList.size());

		Answer<JiTuanItem> page = new Answer<JiTuanItem>();
		RequestJiTuanPage next = new RequestJiTuanPage(page);
		next.type = "1";
		next.page = "2";
		next.exec();
		assertEquals(0, page.await().data.wechatsList.size());
	}
}
