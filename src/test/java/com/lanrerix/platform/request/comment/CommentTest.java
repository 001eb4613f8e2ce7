/*
 * Sends comment requests on one fixed order after logging in. Op display reads back an existing
 * comment on a product, and op post stores a new text and rank and answers them back.
 */
package com.lanrerix.platform.request.comment;

import com.lanrerix.StandInTest;
import com.lanrerix.platform.request.comment.data.SubCommentResult;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** A comment on one's finished order, which no screen sends. */
public class CommentTest extends StandInTest {

	/**
	 * Every call sends the same order id and comment text, so only op, product and rank change.
	 * Display is sent an empty rank.
	 */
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
	public void commentOnAFinishedOrder() throws Exception {
		loginAs("13800000001");
		assertEquals("茶香浓郁，回甘明显", comment("display", "1001", "").content);
		SubCommentResult posted = comment("post", "1004", "5");
		assertEquals("很新鲜", posted.content);
		assertEquals("5", posted.comment_rank);
	}
}
