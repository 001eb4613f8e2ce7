/*
 * Logs in, then asks for a callback to another number with the token the login stored in
 * PlatformConfig. It expects the answer's shown number to be the logged-in user's own.
 */
package com.lanrerix.platform.request.call;

import com.lanrerix.StandInTest;
import com.lanrerix.platform.base.data.CommonResult;
import com.lanrerix.platform.config.PlatformConfig;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CallbackTest extends StandInTest {

	@Test
	public void callBackShowsTheCallersNumber() throws Exception {
		loginAs("13800000001");
		Answer<CommonResult> answer = new Answer<CommonResult>();
		subCallback request = new subCallback(answer);
		request.token = PlatformConfig.getString("token");
		request.callNumber = "13900000002";
		request.exec();
		assertEquals("13800000001", answer.await().data.showno);
	}
}
