package com.lanrerix.platform.request.exchange;

import com.lanrerix.StandInTest;
import com.lanrerix.platform.request.exchange.data.BePromoterResult;
import com.lanrerix.platform.request.exchange.data.PromoterResult;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PromoterTest extends StandInTest {

	private PromoterResult list(String weid) throws Exception {
		Answer<PromoterResult> answer = new Answer<PromoterResult>();
		RequestPromoter request = new RequestPromoter(answer);
		request.weid = weid;
		request.page = "1";
		request.exec();
		return answer.await().data;
	}

	private BePromoterResult become(String weid) throws Exception {
		Answer<BePromoterResult> answer = new Answer<BePromoterResult>();
		RequestBePromoter request = new RequestBePromoter(answer);
		request.weid = weid;
		request.exec();
		return answer.await().data;
	}

	@Test
	public void becomeAShopsPromoterOnce() throws Exception {
		loginAs("13800000001");
		PromoterResult before = list("");
		assertEquals(2, before.promoterList.size());
		assertEquals("0", before.promoterList.get(0).is_promote_user);
		assertEquals("http://203.0.113.10/app/promote.php?weid=20&uid=1", before.promoterList.get(0).share_url);

		assertEquals("恭喜您成为兰瑞便利店的推广员", become("20").info);
		assertEquals("您已经是该商家的推广员", become("20").msg);
		PromoterResult after = list("20");
		assertEquals(1, after.promoterList.size());
		assertEquals("1", after.promoterList.get(0).is_promote);
		assertEquals("1", after.promoterList.get(0).is_promote_user);
	}
}
