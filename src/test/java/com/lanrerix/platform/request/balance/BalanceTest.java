package com.lanrerix.platform.request.balance;

import com.lanrerix.StandInTest;
import com.lanrerix.platform.request.balance.data.ChongzhiResult;
import com.lanrerix.platform.request.balance.data.PayTypeItem;
import com.lanrerix.platform.request.balance.data.PlayItem;
import com.lanrerix.platform.request.balance.data.YueResult;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class BalanceTest extends StandInTest {

	private ChongzhiResult recharge(String card, String pass) throws Exception {
		Answer<ChongzhiResult> answer = new Answer<ChongzhiResult>();
		Chongzhi request = new Chongzhi(answer);
		request.ka_no = card;
		request.ka_psw = pass;
		request.exec();
		return answer.await().data;
	}

	@Test
	public void cardRechargeRaisesTheBalanceOnce() throws Exception {
		loginAs("13800000001");
		ChongzhiResult done = recharge("800002", "222222");
		assertEquals(1, done.code);
		assertEquals("21", done.weid);
		assertEquals("该卡已被使用", recharge("800002", "222222").msg);

		Answer<YueResult> yue = new Answer<YueResult>();
		new ChaYue(yue).exec();
		assertEquals("112.50", yue.await().data.phone_fee);
		assertEquals("20", yue.data.user_fee);
		assertEquals("30", yue.data.chat_time_balance);
	}

	@Test
	public void discountPlansAndOrder() throws Exception {
		loginAs("13800000001");
		Answer<PlayItem> plans = new Answer<PlayItem>();
		RequestPlayList list = new RequestPlayList(plans);
		list.paytypeid = "1";
		list.exec();
		assertEquals(1, plans.await().data.timelist.size());
		assertEquals(2, plans.data.monthlist.size());
		assertEquals("包月畅打", plans.data.monthlist.get(0).title);
		assertEquals("2088000000000000", plans.data.partner);

		Answer<PayTypeItem> order = new Answer<PayTypeItem>();
		RequestPayType pay = new RequestPayType(order);
		pay.discountpayid = plans.data.monthlist.get(0).id;
		pay.paytypeid = "2";
		pay.exec();
		assertEquals(1, order.await().data.code);
		assertEquals("50.00", order.data.price);
		assertEquals("wx0000000000000000", order.data.wx_appid);
		assertEquals("wx" + order.data.out_trade_no, order.data.prepay_id);
	}
}
