package com.lanrerix.platform.request.taobaoke;

import com.lanrerix.StandInTest;
import com.lanrerix.platform.request.taobaoke.data.GoodsDetailsRequest;
import com.lanrerix.platform.request.taobaoke.data.GoodsListTypeResult;
import com.lanrerix.platform.request.taobaoke.data.SortResult;
import com.lanrerix.platform.request.taobaoke.data.TaoBaoKeResult;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TaobaokeTest extends StandInTest {

	private SortResult sort(String type, String keyword, String cid) throws Exception {
		Answer<SortResult> answer = new Answer<SortResult>();
		RequestTaoBaoKeGoodsSort request = new RequestTaoBaoKeGoodsSort(answer);
		request.type = type;
		request.page = "1";
		request.k = keyword;
		request.cid = cid;
		request.exec();
		return answer.await().data;
	}

	@Test
	public void indexAndSortedGoods() throws Exception {
		Answer<TaoBaoKeResult> answer = new Answer<TaoBaoKeResult>();
		new RequestTaoBaoKe(answer).exec();
		assertEquals(1, answer.await().data.homeTopList.size());
		assertEquals("http://203.0.113.10/img/tbk_ad1.png", answer.data.homeTopList.get(0).img);
		assertEquals("食品", answer.data.homecategoryList.get(1).name);
		assertEquals("8101", answer.data.homeproductList.get(0).id);
		assertEquals("今日好券", answer.data.discountList.get(0).title);
		assertEquals("零食铺子", answer.data.brandList.get(1).brand);

		SortResult found = sort("sort", "衬衫", "");
		assertEquals(1, found.homeproductList.size());
		assertEquals("http://203.0.113.10/app/tbkquan/8102.html", found.homeproductList.get(0).url);
	}

	@Test
	public void detailCouponAndOrder() throws Exception {
		Answer<GoodsDetailsRequest> detail = new Answer<GoodsDetailsRequest>();
		RequestGoodsDetails.goodsid = "8103";
		new RequestGoodsDetails(detail).exec();
		assertEquals("坚果礼盒", detail.await().data.title);
		assertEquals("30", detail.data.quan);
		assertEquals("1", detail.data.is_coupon);
		assertEquals("http://203.0.113.10/app/tbkquan/8103.html", detail.data.quanurl);
		assertEquals("8104", detail.data.likelist.get(0).id);

		loginAs("13800000001");
		assertEquals("该优惠券已失效", redeem("5").msg);
		assertEquals(1, redeem("30").code);

		assertEquals(1, order("1234567890123").code);
		assertEquals("该订单号已提交过", order("1234567890123").msg);
	}

	private GoodsListTypeResult redeem(String amount) throws Exception {
		Answer<GoodsListTypeResult> answer = new Answer<GoodsListTypeResult>();
		ResquesRedeemNow request = new ResquesRedeemNow(answer);
		request.amount = amount;
		request.title = "坚果礼盒";
		request.exec();
		return answer.await().data;
	}

	private GoodsListTypeResult order(String ordersn) throws Exception {
		Answer<GoodsListTypeResult> answer = new Answer<GoodsListTypeResult>();
		RequestTaoBaoKePlaceOrder request = new RequestTaoBaoKePlaceOrder(answer);
		request.ordersn = ordersn;
		request.exec();
		return answer.await().data;
	}
}
