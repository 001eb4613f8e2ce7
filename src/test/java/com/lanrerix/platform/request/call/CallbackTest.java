package com.lanrerix.platform.request.call;

import com.lanrerix.StandInTest;
import com.lanrerix.platform.base.data.CommonResult;
import com.lanrerix.platform.config.PlatformConfig;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CallbackTest extends StandInTest {

	private CommonResult call(String phone) throws Exception {
		loginAs(phone);
		Answer<CommonResult> answer = new Answer<CommonResult>();
		subCallback request = new subCallback(answer);
		request.token = PlatformConfig.getString("token");
		request.callNumber = "13900000002";
		request.exec();
		return answer.await().data;
	}

	@Test
	public void callBackShowsTheCallersNumber() throws Exception {
		assertEquals("13800000001", call("13800000001").showno);
	}

	@Test
	public void noBalanceNoCall() throws Exception {
		assertEquals("余额不足，请充值", call("15300000005").msg);
	}
}
