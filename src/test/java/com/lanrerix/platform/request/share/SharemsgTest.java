package com.lanrerix.platform.request.share;

import com.lanrerix.StandInTest;
import com.lanrerix.platform.request.share.data.ShareItem;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SharemsgTest extends StandInTest {

	@Test
	public void shareTextsOfCategoryFive() throws Exception {
		Answer<ShareItem> answer = new Answer<ShareItem>();
		new RequestSharemsg(answer).exec();
		assertEquals(1, answer.await().data.code);
		assertEquals("我在用兰瑞，打电话不花钱，快来注册吧", answer.data.weixin);
		assertEquals("兰瑞：免费电话，充值有礼", answer.data.friends);
	}
}
