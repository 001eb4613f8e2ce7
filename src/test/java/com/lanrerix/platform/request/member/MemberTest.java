/*
 * Logs in and checks two member requests. The member page gives the fee, level name, grade, first
 * commission and four grade entries. The recommendation summary gives counts per level, a share
 * link and an ad. The first page of one recommendation list is then read.
 */
package com.lanrerix.platform.request.member;

import com.lanrerix.StandInTest;
import com.lanrerix.platform.request.member.data.AccomplishmentsItem;
import com.lanrerix.platform.request.member.data.MemberItem;
import com.lanrerix.platform.request.member.data.RecommendItem;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MemberTest extends StandInTest {

	@Test
	public void memberPage() throws Exception {
		loginAs("13800000001");
		Answer<MemberItem> answer = new Answer<MemberItem>();
		new RequestMember(answer).exec();
		assertEquals("12.50", answer.await().data.phone_fee);
		assertEquals("银卡会员", answer.data.vip_name);
		assertEquals("1", answer.data.currentgrade);
		assertEquals("10", answer.data.commissionFirst);
		assertEquals(4, answer.data.gradeList.size());
		assertEquals("可开店，佣金翻倍", answer.data.gradeList.get(2).vip_desc);
	}

	@Test
	public void recommendedMembersByLevel() throws Exception {
		loginAs("13800000001");
		Answer<RecommendItem> answer = new Answer<RecommendItem>();
		new RequestRecommend(answer).exec();
		assertEquals("2", answer.await().data.membercount1);
		assertEquals("1", answer.data.membercount2);
		assertEquals("3", answer.data.rechargecount1);
		assertEquals("http://203.0.113.10/app/share.php?uid=1", answer.data.url);
		assertEquals("推荐有礼", answer.data.adList.get(0).title);

		// This list has 2 entries, matching the summary's membercount1 of "2" checked above.
		Answer<AccomplishmentsItem> level1 = new Answer<AccomplishmentsItem>();
		RequestAccomplishmentss request = new RequestAccomplishmentss(level1);
		request.id = "1";
		request.page = "1";
		request.exec();
		assertEquals(2, level1.await().data.list.size());
		assertEquals("13900000002", level1.data.list.get(0).moblie);
		assertEquals("1", level1.data.list.get(0).membercount);
		assertEquals("3", level1.data.list.get(0).rechargecount);
	}
}
