package com.lanrerix.platform.request.message;

import com.lanrerix.StandInTest;
import com.lanrerix.platform.request.message.data.MessageResult;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PlateMessageTest extends StandInTest {

	@Test
	public void platformMessagesOfTypeOne() throws Exception {
		Answer<MessageResult> answer = new Answer<MessageResult>();
		new RequestPlateMessage(answer).exec();
		assertEquals(1, answer.await().data.code);
		assertEquals(2, answer.data.list.size());
		assertEquals("即日起充值100元送20元话费。", answer.data.list.get(1).content);
		assertEquals("2026-07-25 09:30", answer.data.list.get(1).date);
		assertEquals("http://203.0.113.10/app/notice.php?id=2", answer.data.list.get(1).url);
	}
}
