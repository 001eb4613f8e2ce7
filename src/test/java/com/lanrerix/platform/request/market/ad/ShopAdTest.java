/*
 * Logs in, requests the top ads and checks the title and type text of the second ad in the parsed
 * list.
 */
package com.lanrerix.platform.request.market.ad;

import com.lanrerix.StandInTest;
import com.lanrerix.platform.request.market.ad.data.TopAdResult;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The top ads, which no screen asks for. */
public class ShopAdTest extends StandInTest {

	@Test
	public void topAds() throws Exception {
		loginAs("13800000001");
		Answer<TopAdResult> top = new Answer<TopAdResult>();
		new requestTopAd(top).exec();
		assertEquals("邀请好友", top.await().data.adList.get(1).title);
		assertEquals("1", top.data.adList.get(1).stypestr);
	}
}
