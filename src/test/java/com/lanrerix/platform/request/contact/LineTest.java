package com.lanrerix.platform.request.contact;

import com.lanrerix.StandInTest;
import com.lanrerix.platform.request.contact.data.LineItem;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class LineTest extends StandInTest {

	@Test
	public void specialLineNumbers() throws Exception {
		Answer<LineItem> answer = new Answer<LineItem>();
		new RequestLine(answer).exec();
		assertEquals("兰瑞专线", answer.await().data.name);
		assertEquals(2, answer.data.liststr.size());
		assertEquals("4000000002", answer.data.liststr.get(1));
	}
}
