package com.lanrerix.platform.request.flow;

import com.lanrerix.StandInTest;
import com.lanrerix.platform.request.flow.data.FlowPayinfoResult;
import com.lanrerix.platform.request.flow.data.FlowResult;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class FlowTest extends StandInTest {

	@Test
	public void flowInfoAndPackagesByPhone() throws Exception {
		loginAs("13800000001");
		Answer<FlowResult> info = new Answer<FlowResult>();
		new RequestFlowinfo(info).exec();
		assertEquals("150", info.await().data.flow_num);
		assertEquals("中国移动", info.data.phone_area);
		assertEquals(3, info.data.flowList.size());
		assertEquals("5.00", info.data.flowList.get(0).phone_fee_price);

		Answer<FlowResult> byPhone = new Answer<FlowResult>();
		RequestFlowByPHONE request = new RequestFlowByPHONE(byPhone);
		request.phone = "18600000004";
		request.op = "phone";
		request.exec();
		assertEquals("中国联通", byPhone.await().data.phone_area);
		assertEquals("200", byPhone.data.flowList.get(1).packet_flow);

		Answer<FlowPayinfoResult> pay = new Answer<FlowPayinfoResult>();
		RequestFlowPay checkout = new RequestFlowPay(pay);
		checkout.id = byPhone.data.flowList.get(1).id;
		checkout.phone = "18600000004";
		checkout.paytypeid = "1";
		checkout.exec();
		assertEquals("15.00", pay.await().data.price);
		assertEquals("0", pay.data.status);
		assertEquals("2088000000000000", pay.data.ali_partner);
	}

	@Test
	public void pickupTakesTheLargestPackageTheFreeFlowCovers() throws Exception {
		loginAs("13800000001");
		assertEquals("100", pickup().flowList.get(0).packet_flow);
		assertEquals("30", pickup().flowList.get(0).packet_flow);
		assertEquals("可领取的流量不足", pickup().msg);
	}

	private FlowResult pickup() throws Exception {
		Answer<FlowResult> answer = new Answer<FlowResult>();
		RequestFlowPickup request = new RequestFlowPickup(answer);
		request.phone = "13900000002";
		request.op = "pickup";
		request.exec();
		return answer.await().data;
	}

	@Test
	public void flowCardRecharge() throws Exception {
		loginAs("13800000001");
		Answer<FlowResult> answer = new Answer<FlowResult>();
		RequestFlowCardRecharge request = new RequestFlowCardRecharge(answer);
		request.phone = "13900000002";
		request.card_no = "900001";
		request.card_pass = "111111";
		request.exec();
		assertEquals(1, answer.await().data.code);
		// a phone-fee card is no flow card
		request = new RequestFlowCardRecharge(answer = new Answer<FlowResult>());
		request.phone = "13900000002";
		request.card_no = "800001";
		request.card_pass = "111111";
		request.exec();
		assertEquals("卡号或密码错误", answer.await().data.msg);
	}
}
