/*
 * Runs the in-call ad request from two request packages: the older one with type 1 and the
 * newplatform one with type 2. It checks the size and fields of each parsed list, awaiting each
 * answer before reading it.
 */
package com.lanrerix.platform.request.ad;

import com.lanrerix.StandInTest;
import com.lanrerix.platform.request.ad.data.InCallADItem;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class InCallADTest extends StandInTest {

	@Test
	public void callAdsOfAType() throws Exception {
		Answer<InCallADItem> answer = new Answer<InCallADItem>();
		RequestInCallAD request = new RequestInCallAD(answer);
		request.type = "1";
		request.exec();
		assertEquals(2, answer.await().data.calladlist.size());
		assertEquals("通话中广告", answer.data.calladlist.get(1).title);
		assertEquals("2", answer.data.calladlist.get(1).open_type);

		Answer<com.lanrerix.platform.request.newplatform.ad.data.InCallADItem> other =
				new Answer<com.lanrerix.platform.request.newplatform.ad.data.InCallADItem>();
		com.lanrerix.platform.request.newplatform.ad.RequestInCallAD second =
				new com.lanrerix.platform.request.newplatform.ad.RequestInCallAD(other);
		second.type = "2";
		second.exec();
		assertEquals(1, other.await().data.calladlist.size());
		assertEquals("挂机广告", other.data.calladlist.get(0).title);
	}
}
