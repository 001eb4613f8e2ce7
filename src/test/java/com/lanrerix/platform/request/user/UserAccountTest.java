package com.lanrerix.platform.request.user;

import com.lanrerix.StandInTest;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.user.data.QuickCZInfo;
import com.lanrerix.platform.request.user.data.ReauestUserItem;
import com.lanrerix.platform.request.user.data.SignItem;
import com.lanrerix.platform.request.user.data.UserAuthResult;
import com.lanrerix.platform.request.user.data.UserPswInfo;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

public class UserAccountTest extends StandInTest {

	@Test
	public void signUpWithTheSmsCode() throws Exception {
		Answer<SignItem> sent = new Answer<SignItem>();
		UserCodeNEW code = new UserCodeNEW(sent);
		code.phone = "13512345678";
		code.type = "1";
		code.exec();
		assertEquals(1, sent.await().data.code);

		Answer<UserAuthResult> verify = new Answer<UserAuthResult>();
		PlatformConfig.setValue("wedid", "19");
		new RequestYoNCode(verify).exec();
		assertEquals("1", verify.await().data.is_verify);

		Answer<UserAuthResult> answer = new Answer<UserAuthResult>();
		UserRegister register = new UserRegister(answer);
		register.account = "13512345678";
		register.password = "abcdef";
		register.code = server.state.codes.get("13512345678");
		register.exec();
		assertEquals(1, answer.await().data.code);
		assertFalse(answer.data.token.isEmpty());
	}

	@Test
	public void changePasswordNeedsTheOldOne() throws Exception {
		Answer<UserAuthResult> wrong = change("000000");
		assertEquals(0, wrong.data.code);
		assertEquals("原密码错误", wrong.data.msg);
		assertEquals(1, change("123456").data.code);
		assertEquals("654321", server.state.users.get("13800000001").getString("pass"));
	}

	private Answer<UserAuthResult> change(String old) throws Exception {
		Answer<UserAuthResult> answer = new Answer<UserAuthResult>();
		ChangePsw request = new ChangePsw(answer);
		request.phoneNO = "13800000001";
		request.oldPsw = old;
		request.newPsw = "654321";
		request.exec();
		return answer.await();
	}

	@Test
	public void findPasswordSendsANewOne() throws Exception {
		Answer<UserPswInfo> answer = new Answer<UserPswInfo>();
		FindPsw request = new FindPsw(answer);
		request.msisdn = "13800000001";
		request.exec();
		assertEquals(1, answer.await().data.code);
		assertEquals(server.state.codes.get("13800000001"), server.state.users.get("13800000001").getString("pass"));
	}

	@Test
	public void quickRechargeOpensAnAccount() throws Exception {
		Answer<QuickCZInfo> answer = new Answer<QuickCZInfo>();
		QuickCZRequest request = new QuickCZRequest(answer);
		request.phone = "13612345678";
		request.ka = "800001";
		request.mima = "111111";
		request.exec();
		assertEquals(1, answer.await().data.code);
		assertEquals("19", answer.data.weid);
		assertEquals(server.state.users.get("13612345678").getString("pass"), answer.data.pass);
		assertEquals("50.00", server.state.users.get("13612345678").getString("phone_fee"));
	}

	@Test
	public void userDetailAndSignIn() throws Exception {
		loginAs("13800000001");
		Answer<SignItem> sign = new Answer<SignItem>();
		new RequestSign(sign).exec();
		assertEquals(1, sign.await().data.code);
		assertEquals("1", sign.data.signDays);
		Answer<SignItem> again = new Answer<SignItem>();
		new RequestSign(again).exec();
		assertEquals(0, again.await().data.code);

		Answer<ReauestUserItem> user = new Answer<ReauestUserItem>();
		new RequestUser(user).exec();
		assertEquals("13800000001", user.await().data.mobile);
		assertEquals("22", user.data.user_fee);
		assertEquals("1", user.data.levle);
		assertEquals(sign.data.signStr, user.data.signStr);
		assertNotEquals("", user.data.about_url);
	}

	@Test
	public void unknownTokenMustLogInAgain() throws Exception {
		PlatformConfig.setValue("token", "nosuchtoken");
		Answer<ReauestUserItem> user = new Answer<ReauestUserItem>();
		new RequestUser(user).exec();
		assertEquals(-9, user.await().data.code);
	}
}
