package com.lanrerix.platform.request.market.home;

import com.lanrerix.StandInTest;
import com.lanrerix.platform.request.market.home.data.ActivityAreaItem;
import com.lanrerix.platform.request.market.home.data.ShopHomeItem;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ShopHomeTest extends StandInTest {

	private ShopHomeItem home(String weid) throws Exception {
		Answer<ShopHomeItem> answer = new Answer<ShopHomeItem>();
		requestShopHome.weid = weid;
		requestShopHome.shoptype = "0";
		new requestShopHome(answer).exec();
		return answer.await().data;
	}

	@Test
	public void homePageOfTheShop() throws Exception {
		assertEquals("店铺不存在", home("99").msg);
		ShopHomeItem home = home("19");
		assertEquals(1, home.code);
		assertEquals("兰瑞商城", home.shop_name);
		assertEquals("兰瑞商城", home.wechatsName);
		assertEquals("http://203.0.113.10/img/shop19.png", home.shop_thumb);
		assertEquals("1", home.shop_gift_type);
		assertEquals("0", home.zhuanxianpeizi);
		assertEquals("客服小美", home.ClientInfolist.get(0).sender_name);
		assertEquals("http://203.0.113.10/app/spring.html", home.homeTopList.get(0).link);
		assertEquals(4, home.homecategoryList.size());
		assertEquals("19", home.homecategoryList.get(0).weid);
		assertEquals(4, home.homeproductList.size());
		assertEquals("明前龙井", home.homeproductList.get(0).title);
		assertEquals("3.3", home.homeproductList.get(0).comment_rank_avg);
		assertEquals("21", home.remwechatslist.get(0).belong_to_weid);
		assertEquals(3, home.specialist.size());
		assertEquals("freemall", home.specialist.get(2).advname);
		assertEquals("19", home.specialist.get(2).weid);
	}

	@Test
	public void specialsByFieldAndPage() throws Exception {
		Answer<ActivityAreaItem> answer = new Answer<ActivityAreaItem>();
		RequestActivityArea.weid = "19";
		RequestActivityArea.shoptype = "0";
		RequestActivityArea.field = "isnew";
		RequestActivityArea.page = "1";
		RequestActivityArea.page_source = "home";
		new RequestActivityArea(answer).exec();
		assertEquals(3, answer.await().data.arealist.size());
		assertEquals("1005", answer.data.arealist.get(2).id);
		assertEquals("98.00", answer.data.arealist.get(2).privateprice);

		RequestActivityArea.page = "2";
		new RequestActivityArea(answer = new Answer<ActivityAreaItem>()).exec();
		assertEquals("没有更多商品了", answer.await().data.msg);
	}
}
