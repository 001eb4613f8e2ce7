/*
 * Feeds JSON straight into RequestActivityArea's parseData with no network, wrapped in a BaseItem
 * that an IResponseItem hands back. It checks how values come out: a string code becomes an int, a
 * numeric id and price become text, a missing field becomes an empty string and a missing list
 * stays null.
 */
package com.lanrerix.platform.request.market.home;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.market.home.data.ActivityAreaItem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** BaseItem's paths, as a first-commit parser reads them. */
@RunWith(RobolectricTestRunner.class)
public class RequestActivityAreaTest {

	private ActivityAreaItem parse(String json) throws Exception {
		final BaseItem item = new BaseItem(new JSONObject(json));
		ActivityAreaItem result = new ActivityAreaItem();
		// Null goes where the other request tests pass an answer object, as only parseData runs
		// here.
		new RequestActivityArea(null).parseData(result, new IResponseItem() {
			public Object getResultData() {
				return item;
			}
		});
		return result;
	}

	@Test
	public void readsListItemsNumbersAndMissingKeys() throws Exception {
		ActivityAreaItem result = parse("{\"code\":\"1\",\"msg\":\"ok\",\"data\":[{\"id\":7,\"title\":\"茶\",\"productprice\":12.5}]}");
		assertEquals(1, result.code);
		assertEquals(1, result.arealist.size());
		assertEquals("7", result.arealist.get(0).id);
		// The JSON key productprice fills the privateprice field, and the number 12.5 arrives as
		// the text "12.5".
		assertEquals("12.5", result.arealist.get(0).privateprice);
		assertEquals("", result.arealist.get(0).sales);
	}

	@Test
	public void missingListStaysNull() throws Exception {
		ActivityAreaItem result = parse("{\"code\":0,\"msg\":\"无数据\"}");
		assertEquals("无数据", result.msg);
		assertNull(result.arealist);
	}
}
