package com.lanrerix.platform.request.business;

import com.lanrerix.StandInTest;
import com.lanrerix.platform.request.business.data.BusinessGoodsResult;
import com.lanrerix.platform.request.business.data.BusinessInfoResult;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class BusinessTest extends StandInTest {

	@Test
	public void recommendedGoodsPaged() throws Exception {
		Answer<BusinessGoodsResult> answer = new Answer<BusinessGoodsResult>();
		RequestBusinessGoods request = new RequestBusinessGoods(answer);
		request.weid = "19";
		request.psize = "2";
		request.exec();
		assertEquals(2, answer.await().data.productList.size());
		assertEquals("安溪铁观音", answer.data.productList.get(1).title);
		assertEquals("6", answer.data.productList.get(1).credit);
	}

	@Test
	public void merchantsNearestFirst() throws Exception {
		Answer<BusinessInfoResult> answer = new Answer<BusinessInfoResult>();
		RequestBusinessProfile request = new RequestBusinessProfile(answer);
		request.weid = "19";
		request.lat = "22.5431";
		request.lng = "114.0579";
		request.exec();
		assertEquals("兰瑞便利店", answer.await().data.businessdetailList.get(0).name);
		assertEquals("0.00", answer.data.businessdetailList.get(0).distance);
		assertEquals("13.13", answer.data.businessdetailList.get(1).distance);
		assertEquals("科技园", answer.data.businessdetailList.get(1).businessareaName);
		assertEquals(4, answer.data.productList.size());
	}
}
