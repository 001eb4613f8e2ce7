/*
 * Logs in, asks for the first page of gold details of type 1, and checks the first entry's income,
 * compared as text with its plus sign, and its description.
 */
package com.lanrerix.platform.request.shopcart.order;

import com.lanrerix.StandInTest;
import com.lanrerix.platform.request.shopcart.order.data.GoldDetailsItem;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The gold details of a kind, which no screen asks for. */
public class GoldDetailsTest extends StandInTest {

	@Test
	public void goldDetailsOfAKind() throws Exception {
		loginAs("13800000001");
		Answer<GoldDetailsItem> gold = new Answer<GoldDetailsItem>();
		RequestGoldDetails details = new RequestGoldDetails(gold);
		details.page = "1";
		details.type = "1";
		details.exec();
		assertEquals("+10", gold.await().data.gdlist.get(0).income);
		assertEquals("购买明前龙井赠送金币", gold.data.gdlist.get(0).desc);
	}
}
