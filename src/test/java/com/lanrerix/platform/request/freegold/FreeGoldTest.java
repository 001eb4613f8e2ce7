package com.lanrerix.platform.request.freegold;

import com.lanrerix.StandInTest;
import com.lanrerix.platform.request.freegold.data.HomeGiftResult;
import com.lanrerix.platform.request.freegold.data.SigninfoResult;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class FreeGoldTest extends StandInTest {

	private SigninfoResult sign(String op) throws Exception {
		Answer<SigninfoResult> answer = new Answer<SigninfoResult>();
		RequestSigninfo request = new RequestSigninfo(answer);
		request.op = op;
		request.exec();
		return answer.await().data;
	}

	@Test
	public void signInDaysAndMonthReward() throws Exception {
		loginAs("13800000001");
		assertEquals("0", sign("detail").day_type);
		assertEquals("签到成功，获得2金币", sign("add").info);
		assertEquals("今天已经签过到了", sign("add").msg);
		SigninfoResult detail = sign("detail");
		assertEquals("1", detail.day_type);
		assertEquals("1", detail.day_signDays);
		assertEquals("1", detail.month_signDays);
		assertEquals("http://203.0.113.10/app/choujiang.php", detail.choujiang_url);
		assertEquals("本月签到满20天才能领取，已签到1天", sign("get").msg);
		assertEquals("22", server.state.users.get("13800000001").getString("user_fee"));
	}

	private HomeGiftResult gift(String type, String weid) throws Exception {
		Answer<HomeGiftResult> answer = new Answer<HomeGiftResult>();
		RequestHomeGift request = new RequestHomeGift(answer);
		request.gift_type = type;
		request.weid = weid;
		request.exec();
		return answer.await().data;
	}

	@Test
	public void shopGiftOncePerUser() throws Exception {
		loginAs("13800000001");
		assertEquals("恭喜您获得新人礼包，5.00元话费已到账", gift("1", "19").data);
		assertEquals("您已经领取过该礼品", gift("1", "19").msg);
		assertEquals("金币不足，兑换需要50金币", gift("2", "20").msg);
		assertEquals("中奖名单：138****0001", gift("3", "19").data);
	}
}
