package com.lanrerix.platform.request.comment;

import com.lanrerix.StandInTest;
import com.lanrerix.platform.request.comment.data.CommentResult;
import com.lanrerix.platform.request.comment.data.ExpressQueryResult;
import com.lanrerix.platform.request.comment.data.SubCommentResult;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CommentTest extends StandInTest {

	private CommentResult comments(String goodsid, String level) throws Exception {
		Answer<CommentResult> answer = new Answer<CommentResult>();
		RequestAllComment request = new RequestAllComment(answer);
		request.goodsid = goodsid;
		request.level = level;
		request.page = "1";
		request.exec();
		return answer.await().data;
	}

	private SubCommentResult comment(String op, String goodsid, String rank) throws Exception {
		Answer<SubCommentResult> answer = new Answer<SubCommentResult>();
		RequestSubComment request = new RequestSubComment(answer);
		request.op = op;
		request.orderid = "5001";
		request.goodsid = goodsid;
		request.comment = "很新鲜";
		request.comment_rank = rank;
		request.exec();
		return answer.await().data;
	}

	@Test
	public void commentsByLevel() throws Exception {
		CommentResult all = comments("1001", "0");
		assertEquals("4", all.totalcount);
		assertEquals("2", all.bestcount);
		assertEquals("1", all.midcount);
		assertEquals("1", all.badcount);
		assertEquals("139****0004", all.commentList.get(0).mobile);
		CommentResult bad = comments("1001", "3");
		assertEquals(1, bad.commentList.size());
		assertEquals("抱歉，已催促快递", bad.commentList.get(0).reply_content);
		assertEquals("http://203.0.113.10/img/c1.png", comments("1001", "1").commentList.get(1).pictureList.get(0));
	}

	@Test
	public void commentOnceOnAFinishedOrder() throws Exception {
		loginAs("13800000001");
		assertEquals("茶香浓郁，回甘明显", comment("display", "1001", "").content);
		SubCommentResult posted = comment("post", "1004", "5");
		assertEquals("很新鲜", posted.content);
		assertEquals("5", posted.comment_rank);
		assertEquals("您已评价过该商品", comment("post", "1004", "4").msg);
		assertEquals("1", comments("1004", "1").bestcount);
	}

	@Test
	public void expressOfASentOrder() throws Exception {
		loginAs("13800000001");
		Answer<ExpressQueryResult> answer = new Answer<ExpressQueryResult>();
		RequestExpress request = new RequestExpress(answer);
		request.orderid = "5001";
		request.exec();
		assertEquals("SF1000000001", answer.await().data.number);
		assertEquals("顺丰速运", answer.data.com);
		assertEquals("2", answer.data.goodscount);
		assertEquals("快件已签收，签收人：本人", answer.data.expresstList.get(1).context);

		request = new RequestExpress(answer = new Answer<ExpressQueryResult>());
		request.orderid = "5006";
		request.exec();
		assertEquals("订单尚未发货", answer.await().data.msg);
	}
}
