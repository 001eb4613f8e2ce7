/*
 * Calls each user logic method against StandInServer and checks the id of the message it
 * broadcasts, in call order, and where it matters the server's stored state or PlatformConfig.
 * Verification codes and stored passwords are read from server.state instead of from a message the
 * user would receive. Most tests end with assertNotInUrls, so the named secrets must never appear
 * as query parameters of any request the test caused.
 */
package com.lanrerix.client.logic;

import com.lanrerix.client.model.UserInfoModel;
import com.lanrerix.platform.base.data.CommonResult;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.balance.data.PaylistResult;
import com.lanrerix.platform.request.balance.data.YueResult;
import com.lanrerix.platform.request.distribution.data.DistributionInfoResult;
import com.lanrerix.platform.request.distribution.data.RecordinfoResult;
import com.lanrerix.platform.request.flow.data.FlowResult;
import com.lanrerix.platform.request.registershop.data.PackagePayResult;
import com.lanrerix.platform.request.registershop.data.PackageinfoResult;
import com.lanrerix.platform.request.registershop.data.ReviewResult;
import com.lanrerix.platform.request.share.data.ShareItem;
import com.lanrerix.platform.request.user.data.UserAuthResult;
import com.lanrerix.platform.request.user.data.UserImage;
import com.lanrerix.platform.request.user.data.UserInfoResult;

import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;

public class UserLogicTest extends LogicTest {

	private int code(int what) throws Exception {
		// expect casts the message obj to CommonResult; an obj of another type fails with a
		// ClassCastException.
		return ((CommonResult) expect(what)).code;
	}

	private String image() throws Exception {
		File file = File.createTempFile("icon", ".png");
		FileOutputStream out = new FileOutputStream(file);
		// Seven bytes that open like a PNG file; the upload calls are given this file's path.
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', 1, 2, 3 });
		out.close();
		return file.getPath();
	}

	// ---- the calls no screen makes, and the error paths of those that screens make ----

	@Test
	public void loginRegisterAndProfileReportAnUnreachableServer() throws Exception {
		// Port 1 on the loopback host is expected to refuse connections, so the three calls below
		// each broadcast their failure id.
		System.setProperty("lanrerix.server", "127.0.0.1:1");
		user.login("13800000001", "123456");
		expect(268435459);
		user.register("13600000009", "abcdef", "123456");
		expect(268435461);
		user.UpdateUser(new UserInfoModel());
		expect(268435485);
	}

	@Test
	public void userAccount() throws Exception {
		user.code("13600000009", "1");
		expect(268435592);
		// The code is read from the server's state, where the earlier code call stored it for this
		// phone.
		user.register("13600000009", "abcdef", server.state.codes.get("13600000009"));
		assertEquals(1, code(268435460));
		user.changePassword("13600000009", "abcdef", "123456");
		assertEquals(1, code(268435463));
		// Checks that the server really stored the new password, not just that it answered code 1.
		assertEquals("123456", server.state.users.get("13600000009").getString("pass"));
		user.YoNCode();
		expect(268435530);
		user.requestUser();
		expect(268435528);
		user.quickPay("13600000009", "800001", "111111");
		expect(268435518);
		// Asks for a code again so validate below reads one the server has just issued.
		user.code("13600000009", "1");
		expect(268435592);
		user.validate("13600000009", "123456", "13600000009", server.state.codes.get("13600000009"));
		expect(268435477);
		// A successful validate leaves the account number in PlatformConfig.
		assertEquals("13600000009", PlatformConfig.getString("user_account"));
		// A code the server never issued is refused with a different id and the server's error
		// text.
		user.validate("13600000009", "123456", "13600000009", "000000");
		assertEquals("验证码错误", ((UserAuthResult) expect(268435478)).msg);
		user.findpassword("13600000009");
		expect(268435487);
		// After findpassword the stored password equals the latest code the server issued for the
		// phone.
		assertEquals(server.state.codes.get("13600000009"), server.state.users.get("13600000009").getString("pass"));
		// None of these password parameters may appear in the query of any URL sent during this
		// test.
		assertNotInUrls("pass", "password", "old_password", "ka_pass");
	}

	@Test
	public void userProfileSignShareAndGold() throws Exception {
		login("13800000001");
		UserInfoModel info = new UserInfoModel();
		info.nick = "小张";
		info.birthday = "1990-01-02";
		info.head = "http://203.0.113.1/img/head/a.jpg";
		user.UpdateUser(info);
		expect(268435484);
		user.QueryUserInfo();
		// The head written by UpdateUser comes back unchanged from QueryUserInfo.
		assertEquals(info.head, ((UserInfoResult) expect(268435482)).head);
		user.UploadImage(image());
		UserImage head = expect(268435486);
		// The upload's answer is also kept in PlatformConfig as user_image_url.
		assertEquals(head.file, PlatformConfig.getString("user_image_url"));
		user.sign();
		expect(268435511);
		user.share(1);
		assertEquals(1, ((UserAuthResult) expect(268435513)).code);
		user.jifenduihuan();
		// The first exchange returns the phone_fee; repeating it right away broadcasts a different
		// id.
		assertEquals("15.00", ((UserAuthResult) expect(268435516)).phone_fee);
		user.jifenduihuan();
		expect(268435517);
		// Empty opinion text gets a different id from the non-empty text below.
		user.SendOpinion("", 1);
		expect(268435504);
		user.SendOpinion("希望增加夜间客服", 1);
		expect(268435503);
	}

	@Test
	public void balance() throws Exception {
		login("13800000001");
		user.queryBalance();
		assertEquals("12.50", ((YueResult) expect(268435467)).phone_fee);
		user.queryChargeList();
		// The charge list answer for weid 19 carries code 0.
		assertEquals(0, ((PaylistResult) expect(268435471)).code);
		user.recharge("800001", "111111");
		assertEquals(1, code(268435469));
		user.requestPalyMoney("1");
		expect(268435558);
		user.requestPayType("1", "2");
		expect(268435560);
		// Switching weid to "21" makes the same call broadcast a different id.
		PlatformConfig.setValue("wedid", "21");
		user.queryChargeList();
		expect(268435472);
		assertNotInUrls("ka_pass");
	}

	@Test
	public void rechargeAdOnlyForACardTheUserRecharged() throws Exception {
		login("13800000001");
		// Before this card has been recharged the ad call gets one id; after the recharge it gets
		// another and carries the server's message.
		user.ChongzhisuccessAd("800001");
		expect(268435498);
		user.recharge("800001", "111111");
		expect(268435469);
		user.ChongzhisuccessAd("800001");
		assertEquals("充值成功，下单购物再送10金币", ((CommonResult) expect(268435497)).msg);
	}

	@Test
	public void adminManagesTheAdsOfAPosition() throws Exception {
		// A wrong and then the right admin password give different ids.
		user.Admin("admin", "wrong");
		expect(268435492);
		user.Admin("admin", "admin888");
		expect(268435491);
		user.uplodAdvertisement(image(), "优惠券", "http://203.0.113.10/app/q.php", "admin", "admin888", 1, 204);
		expect(268435505);
		// The uploaded ad is read from the seed's admin_ads at index 2; the update check below
		// relies on this object showing the server's later changes.
		JSONObject ad = server.seed.getJSONArray("admin_ads").getJSONObject(2);
		assertEquals("204", ad.getString("position"));
		user.updateAdvertisement(image(), "领券", "", "admin", "admin888", 1, 204, ad.getString("advertid"), ad.getString("iconid"));
		expect(268435507);
		assertEquals("领券", ad.getString("iconname"));
		// The same update with a wrong password is refused with another id.
		user.updateAdvertisement(image(), "领券", "", "admin", "wrong", 1, 204, ad.getString("advertid"), ad.getString("iconid"));
		expect(268435508);
		user.RequestTypeList("204");
		expect(268435493);
		user.deleteAdvertisement("204", ad.getString("advertid"), ad.getString("iconid"));
		expect(268435509);
		// Deleting the same ad again gets a different id from the first deletion.
		user.deleteAdvertisement("204", ad.getString("advertid"), ad.getString("iconid"));
		expect(268435510);
		// Position 999 gets a different id from position 204.
		user.RequestTypeList("999");
		expect(268435494);
		assertNotInUrls("password");
	}

	@Test
	public void historyWithinTheDates() throws Exception {
		login("13800000001");
		// Requests inside and outside the seeded range of call and recharge records answer with
		// different ids, for both history kinds.
		user.RequestGetCallHistory(1, "2026-07-01", "2026-07-31");
		expect(268435499);
		user.RequestGetCallHistory(1, "2026-08-01", "");
		expect(268435500);
		user.RequestGetRechargeHistory(1, "", "2026-06-30");
		expect(268435501);
		user.RequestGetRechargeHistory(2, "", "");
		expect(268435502);
	}

	@Test
	public void shopPassword() throws Exception {
		login("13800000001");
		PlatformConfig.setValue("user_shop_token", PlatformConfig.getString("token"));
		// A three-letter password is refused with retcode 1, while the seven-letter one below is
		// accepted under another id.
		user.ChangeShopPsw("abc");
		assertEquals(1, ((UserAuthResult) expect(268435490)).retcode);
		user.ChangeShopPsw("abcdefg");
		expect(268435489);
		assertNotInUrls("credentials");
	}

	@Test
	public void switchingToAShopTheUserIsNoMemberOfIsRefused() throws Exception {
		login("13800000001");
		// The seed user is no member of weid "21", so the switch is refused with the server's
		// message.
		user.QHSJFunction("13800000001", "21");
		assertEquals("您不是该商家的会员", ((CommonResult) expect(268435525)).msg);
	}

	@Test
	public void shareMessage() throws Exception {
		login("13800000001");
		user.sharemsg();
		assertEquals("我在用兰瑞，打电话不花钱，快来注册吧", ((ShareItem) expect(268435532)).weixin);
	}

	@Test
	public void distribution() throws Exception {
		login("13800000001");
		user.updategrade("2", "1");
		assertEquals("298.00", ((DistributionInfoResult) expect(268435542)).price);
		user.addoreditaccount("add", "2", "", "pay@example.com", "", "张三");
		assertEquals(1, code(268435546));
		// Issues a fresh code for the phone so takecash can send it.
		server.state.newCode("13800000001");
		user.takecash("1", server.state.codes.get("13800000001"), "10");
		expect(268435550);
		user.cashrecord("1");
		assertEquals("8.00", ((RecordinfoResult) expect(268435552)).recordinfoList.get(0).money);
		// Account number, real name and code must stay out of every query string.
		assertNotInUrls("account_no", "realname", "valid_code");
	}

	@Test
	public void registerShop() throws Exception {
		login("13800000001");
		user.requestUserdataStep1("13800000001", "123456", "张三小店", "1", "广东省深圳市", "科技园2号");
		expect(268435564);
		user.requestShoppackage();
		assertEquals("998.00", ((PackageinfoResult) expect(268435566)).packageList.get(1).total_fee);
		user.requestPackagepay("2", "1");
		assertEquals("张三小店开店套餐", ((PackagePayResult) expect(268435568)).title);
		user.requestReview();
		assertEquals("1", ((ReviewResult) expect(268435570)).apply_status);
		assertNotInUrls("password");
	}

	@Test
	public void flow() throws Exception {
		login("13800000001");
		user.requestFlow();
		assertEquals("150", ((FlowResult) expect(268435572)).flow_num);
		user.requestFlowByPhone("13800000001", "display");
		expect(268435574);
		user.requestFlowPickup("13800000001", "pickup");
		expect(268435576);
		user.requestFlowPay("1", "13800000001", "1");
		expect(268435578);
		user.requestFlowCardRecharge("13800000001", "900001", "111111");
		assertEquals(1, ((FlowResult) expect(268435580)).code);
		// The card password must stay out of every query string.
		assertNotInUrls("card_pass");
	}

	@Test
	public void promoter() throws Exception {
		login("13800000001");
		user.requestBePromoter("20");
		assertEquals(1, code(268435586));
		user.requestPromoter("20", "1");
		assertEquals(1, code(268435584));
	}
}
