/*
 * Drives three screens reached from the interaction tab's tiles: the sign-in screen, the
 * open-a-shop form and the member centre. Each is built with Robolectric after logging in the seed
 * mobile. open stores the built Activity in the shared screen field, and type and tapAndToast act
 * on that field, so open must run first in every test. Each step clicks or types, then waits for a
 * text in the view tree or for the latest toast, because the screens' answers arrive after the
 * click rather than at once.
 */
package com.lanrerix.client.ui.membership;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.lanrerix.StandInTest;
import com.lanrerix.client.ui.distribution.DistributionNewActivity;
import com.lanrerix.client.ui.registershop.Register_shop_first;
import com.lanrerix.platform.request.distribution.RequestAddOrEditAccount;
import com.lanrerix.platform.request.distribution.data.AccountResult;
import com.lanrerix.shop5_sm.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.lanrerix.client.ui.membership.VKMemFragmentTest.waitFor;

/** The screens the interaction tab's tiles open: sign-in, open a shop, member centre. */
public class MemberScreensTest extends StandInTest {

	/**
	 * Set by open and read by type and tapAndToast; it stays null until open has run.
	 */
	private Activity screen;

	/**
	 * Logs in before building, so the seed user is logged in when the Activity is created; setup
	 * takes it through create, start and resume before the wait for the expected text.
	 */
	private void open(Class<? extends Activity> type, String shows) throws Exception {
		loginAs("13800000001");
		screen = Robolectric.buildActivity(type).setup().get();
		waitFor(screen.findViewById(android.R.id.content), shows);
	}

	private void type(int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/**
	 * Clicks first, then waits for the latest toast to equal the text exactly;
	 * getTextOfLatestToast may be null, and equals then just returns false and the wait goes on.
	 */
	private void tapAndToast(int id, final String toast) throws Exception {
		screen.findViewById(id).performClick();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return toast.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	@Test
	public void signInShowsDaysAndGoldAndRefusesASecondSignInTheSameDay() throws Exception {
		// The first tap earns the day's sign-in and a day count of one; a second tap on the same
		// day must be refused with its own toast.
		open(FreeGoldActivity.class, "本月已签到0天，本月签到满20天可领取30金币");
		tapAndToast(R.id.btn_sign, "签到成功，获得2金币");
		waitFor(screen.findViewById(R.id.tv_sign_days), "已连续签到1天");
		tapAndToast(R.id.btn_sign, "今天已经签过到了");
	}

	@Test
	public void openShopListsCategoriesAndSendsTheFormButNoEmptyName() throws Exception {
		open(Register_shop_first.class, "餐饮美食\n便利超市\n生鲜水果");
		type(R.id.et_mobile, "13900000009");
		type(R.id.et_password, "123456");
		type(R.id.et_address, "深圳");
		// Mobile, password and address are filled but the shop name is not, so next must be
		// refused with the shop-name prompt before anything is sent.
		tapAndToast(R.id.btn_next, "请输入店铺名称");
		type(R.id.et_shop_name, "兰瑞小店");
		((Spinner) screen.findViewById(R.id.sp_category)).setSelection(1);
		// A plain click is used because success shows the protocol text, not a toast; a second
		// next then reports the application as already sent.
		screen.findViewById(R.id.btn_next).performClick();
		waitFor(screen.findViewById(R.id.tv_protocol), "开店协议：商家须如实填写资料");
		tapAndToast(R.id.btn_next, "您已经提交过开店申请");
	}

	@Test
	public void memberCentreShowsGradeAndAccountsAndCashesOutWithTheSmsCode() throws Exception {
		loginAs("13800000001");
		// Adds a payout account on the server through the request itself before the screen opens,
		// so the member centre's account list has one row to pick.
		RequestAddOrEditAccount add = new RequestAddOrEditAccount(new Answer<AccountResult>());
		add.op = "add";
		add.account_type = "2";
		add.account_no = "zhangsan@example.com";
		add.realname = "张三";
		add.exec();
		open(DistributionNewActivity.class, "zhangsan@example.com");
		View shown = screen.findViewById(android.R.id.content);
		waitFor(shown, "会员等级：银卡会员");
		waitFor(shown, "我的会员");
		((ListView) screen.findViewById(R.id.lv_account)).performItemClick(null, 0, 0);
		type(R.id.et_cash_num, "10");
		// Cash-out is refused without a code; asking for one stores it in server.state.codes under
		// the mobile, which the test reads back to type the right code.
		tapAndToast(R.id.btn_take_cash, "请输入验证码");
		tapAndToast(R.id.btn_cash_code, "验证码已发送");
		type(R.id.et_cash_code, server.state.codes.get("13800000001"));
		tapAndToast(R.id.btn_take_cash, "提现申请已提交");
	}
}
