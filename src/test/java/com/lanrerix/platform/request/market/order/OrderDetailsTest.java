package com.lanrerix.platform.request.market.order;

import com.lanrerix.StandInTest;
import com.lanrerix.platform.request.market.order.data.OrderDetailResult;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class OrderDetailsTest extends StandInTest {

	private OrderDetailResult details(String orderid) throws Exception {
		Answer<OrderDetailResult> answer = new Answer<OrderDetailResult>();
		RequestOrderDetails request = new RequestOrderDetails(answer);
		request.orderid = orderid;
		request.exec();
		return answer.await().data;
	}

	@Test
	public void onesOwnOrderOnly() throws Exception {
		loginAs("13900000002");
		assertEquals("订单不存在", details("5001").msg);
		loginAs("13800000001");
		OrderDetailResult order = details("5001");
		assertEquals("SM20180401001", order.ordersn);
		assertEquals("张三", order.address.realname);
		assertEquals("兰瑞商城", order.wechatsName);
		assertEquals("1", order.sendtype);
		assertEquals("SF1000000001", order.expresssn);
		assertEquals("135.90", order.total);
		assertEquals("7.00", order.max_phone_fee);
		assertEquals("39.90", order.goodslist.get(1).totalprice);
		assertEquals("250g", order.goodslist.get(0).optionname);
	}
}
