/*
 * Logs in, hands in an order number through RequestTaoBaoKePlaceOrder and expects the parsed
 * answer's int code to be 1.
 */
package com.lanrerix.platform.request.taobaoke;

import com.lanrerix.StandInTest;
import com.lanrerix.platform.request.taobaoke.data.GoodsListTypeResult;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** A Taobao order number handed in, which no screen sends. */
public class TaobaokeTest extends StandInTest {

	@Test
	public void placeOrder() throws Exception {
		loginAs("13800000001");
		Answer<GoodsListTypeResult> answer = new Answer<GoodsListTypeResult>();
		RequestTaoBaoKePlaceOrder request = new RequestTaoBaoKePlaceOrder(answer);
		request.ordersn = "1234567890123";
		request.exec();
		assertEquals(1, answer.await().data.code);
	}
}
