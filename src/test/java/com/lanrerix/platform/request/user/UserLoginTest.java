package com.lanrerix.platform.request.user;

import com.lanrerix.StandInTest;
import com.lanrerix.platform.net.base.TaskType.ResponseEvent;
import com.lanrerix.platform.request.user.data.UserAuthResult;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class UserLoginTest extends StandInTest {

	private Answer<UserAuthResult> login(String phone, String password) throws Exception {
		Answer<UserAuthResult> answer = new Answer<UserAuthResult>();
		UserLogin request = new UserLogin(answer);
		request.msisdn = phone;
		request.password = password;
		request.exec();
		return answer.await();
	}

	@Test
	public void registeredUserGetsToken() throws Exception {
		Answer<UserAuthResult> answer = login("13800000001", "123456");
		assertEquals(ResponseEvent.SUCCESS, answer.event);
		assertEquals(1, answer.data.code);
		assertFalse(answer.data.token.isEmpty());
		assertEquals("19", answer.data.weid);
	}

	@Test
	public void wrongPasswordGivesServerMessage() throws Exception {
		Answer<UserAuthResult> answer = login("13800000001", "654321");
		assertEquals(ResponseEvent.SUCCESS, answer.event);
		assertEquals(0, answer.data.code);
		assertEquals("密码错误", answer.data.msg);
	}

	@Test
	public void unreachableServerCallsBackError() throws Exception {
		System.setProperty("lanrerix.server", "127.0.0.1:1");
		assertEquals(ResponseEvent.ERROR, login("13800000001", "123456").event);
	}
}
