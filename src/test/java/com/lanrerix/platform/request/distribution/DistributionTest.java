package com.lanrerix.platform.request.distribution;

import com.lanrerix.StandInTest;
import com.lanrerix.platform.request.distribution.data.AccountAllResult;
import com.lanrerix.platform.request.distribution.data.AccountResult;
import com.lanrerix.platform.request.distribution.data.CashinfoResult;
import com.lanrerix.platform.request.distribution.data.DistributionInfoResult;
import com.lanrerix.platform.request.distribution.data.GradeinfoResult;
import com.lanrerix.platform.request.distribution.data.MenberStatisticsResult;
import com.lanrerix.platform.request.distribution.data.RecordinfoResult;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class DistributionTest extends StandInTest {

	private CashinfoResult cash(String code) throws Exception {
		Answer<CashinfoResult> answer = new Answer<CashinfoResult>();
		RequestCash request = new RequestCash(answer);
		request.account_id = "1";
		request.phone_num = "10";
		request.valid_code = code;
		request.exec();
		return answer.await().data;
	}

	@Test
	public void accountCashOutAndRecords() throws Exception {
		loginAs("13800000001");
		Answer<AccountResult> added = new Answer<AccountResult>();
		RequestAddOrEditAccount add = new RequestAddOrEditAccount(added);
		add.op = "add";
		add.account_type = "2";
		add.account_no = "zs@example.com";
		add.realname = "张三";
		add.exec();
		assertEquals(1, added.await().data.code);

		Answer<AccountAllResult> accounts = new Answer<AccountAllResult>();
		new RequestAccountinfo(accounts).exec();
		assertEquals("0.80", accounts.await().data.phone_fee_scale);
		assertEquals("zs@example.com", accounts.data.accountdetailList.get(0).account_no);
		assertEquals("1", accounts.data.accountdetailList.get(0).id);

		server.state.newCode("13800000001");
		assertEquals("验证码错误", cash("000000").msg);
		assertEquals(1, cash(server.state.codes.get("13800000001")).code);
		assertEquals("2.50", server.state.users.get("13800000001").getString("phone_fee"));

		Answer<RecordinfoResult> records = new Answer<RecordinfoResult>();
		RequestRecord record = new RequestRecord(records);
		record.page = "1";
		record.exec();
		assertEquals("10", records.await().data.recordinfoList.get(0).coin);
		assertEquals("8.00", records.data.recordinfoList.get(0).money);
	}

	@Test
	public void gradesUpgradeAndMembers() throws Exception {
		loginAs("13800000001");
		Answer<GradeinfoResult> grades = new Answer<GradeinfoResult>();
		new RequestGradeinfo(grades).exec();
		assertEquals("1", grades.await().data.gradecode);
		assertEquals(4, grades.data.gradinfoList.size());
		assertEquals("298.00", grades.data.gradinfoList.get(2).need_pay_money);

		assertEquals("只能升级到更高的等级", upgrade("1").msg);
		DistributionInfoResult order = upgrade("2");
		assertEquals("298.00", order.price);
		assertEquals("2", order.grade_code);
		assertEquals("wx0000000000000000", order.appid);

		Answer<MenberStatisticsResult> members = new Answer<MenberStatisticsResult>();
		new RequestMemberStatistics(members).exec();
		assertEquals("3", members.await().data.membernumList.get(0).totalcount);
		assertEquals("1", members.data.membernumList.get(0).vipcount1);
	}

	private DistributionInfoResult upgrade(String grade) throws Exception {
		Answer<DistributionInfoResult> answer = new Answer<DistributionInfoResult>();
		RequestUpdateGrade request = new RequestUpdateGrade(answer);
		request.grade = grade;
		request.playtypeid = "2";
		request.exec();
		return answer.await().data;
	}

	@Test
	public void collectsAShopOnce() throws Exception {
		loginAs("13800000001");
		assertEquals(1, collect().code);
		assertEquals("您已经收藏过了", collect().msg);
	}

	private DistributionInfoResult collect() throws Exception {
		Answer<DistributionInfoResult> answer = new Answer<DistributionInfoResult>();
		RequestDistribution request = new RequestDistribution(answer);
		request.op = "post";
		request.type = "1";
		request.sourceid = "20";
		request.exec();
		return answer.await().data;
	}
}
