/*
 * Checks the home tab that MainActivity shows at start, using HomeTest's helpers to start it, wait
 * for texts, pull its list and follow the screens it opens. Tests change the server's seed before
 * startHome so the first request already sees the change, and timed behaviour such as the banner
 * carousel is driven by advancing the main looper's clock.
 */
package com.lanrerix.client.ui.home;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.lanrerix.client.component.widget.TipViewPager;
import com.lanrerix.client.ui.WebViewActivity;
import com.lanrerix.client.yuntongxun.ui.chatting.ChattingActivity;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.distribution.RequestDistribution;
import com.lanrerix.platform.request.distribution.data.DistributionInfoResult;
import com.lanrerix.shop5_sm.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends HomeTest {

	@Test
	public void homePageLoadsAndTheCarouselTurnsOnTheTick() throws Exception {
		startHome("兰瑞商城", "本地好物，送货上门", "领取新人礼包", "茶叶", "活动专题", "明前龙井", "会员价：88.00");
		ViewPager banners = ((TipViewPager) home.findViewById(R.id.keyboard_viewpager)).getViewPager();
		// The seed has two banners, so the carousel starts on item 0 and, after 3 s of looper
		// time, shows item 1.
		assertEquals(2, banners.getAdapter().getCount());
		assertEquals(0, banners.getCurrentItem());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(1, banners.getCurrentItem());
	}

	@Test
	public void pullDownReloadsAndPullUpAppendsTheNextPage() throws Exception {
		JSONArray goods = server.seed.getJSONArray("goods");
		// Eight more recommended goods for shop 19 make a second page: "新茶5" is on the first page
		// and "新茶6" only arrives with the pull-up.
		for (int i = 0; i < 8; i++) {
			goods.put(new JSONObject().put("id", "30" + i).put("weid", "19").put("shop_type", "0")
					.put("title", "新茶" + i).put("isrecommand", "1"));
		}
		startHome("新茶5", "!新茶6");
		pull(home.findViewById(R.id.refresh_home), -500);
		shows(home, "新茶5", "新茶7");
		// The shop text is changed after start, so seeing it proves the pull-down asked the server
		// again instead of reusing the first reply.
		server.seed.getJSONObject("shops").getJSONObject("19").put("desc", "今日特价");
		pull(home.findViewById(R.id.refresh_home), 500);
		shows(home, "今日特价");
	}

	@Test
	public void pullUpAfterTheHomePageFailedKeepsTheTab() throws Exception {
		for (int i = 0; i < 8; i++) {
			server.seed.getJSONArray("goods").put(new JSONObject().put("id", "30" + i).put("weid", "19").put("shop_type", "0").put("isrecommand", "1"));
		}
		// Got before start, so the number posted when the first load fails can be awaited.
		List<Integer> noted = broadcasts();
		// Points the client at port 1 on the local host, so the home load made during start fails;
		// the property is set back to the server's port before the pull-up.
		System.setProperty("lanrerix.server", "127.0.0.1:1");
		startHome();
		awaitPosted(noted, 1342177303);
		System.setProperty("lanrerix.server", "127.0.0.1:" + server.port());
		// A pull-up after the failed first load must post its own number, with the tab still in
		// place.
		pull(home.findViewById(R.id.refresh_home), -500);
		awaitPosted(noted, 1342177336);
	}

	@Test
	public void bannerAndCategoriesOpenTheWebOrTheCategoryList() throws Exception {
		startHome("茶叶");
		((TipViewPager) home.findViewById(R.id.keyboard_viewpager)).getViewPager().getChildAt(0).performClick();
		started(main.get(), WebViewActivity.class);
		assertEquals("http://203.0.113.10/app/spring.html", WebViewActivity.url);
		GridView categories = (GridView) ((ViewPager) home.findViewById(R.id.vp_id)).getChildAt(0);
		// Category 3 opens a web page while category 0 opens the goods list, which must show that
		// category's goods and not another's.
		categories.performItemClick(null, 3, 3);
		started(main.get(), WebViewActivity.class);
		assertEquals("http://203.0.113.10/app/topic.html", WebViewActivity.url);
		categories.performItemClick(null, 0, 0);
		View list = next(main.get(), HomeGoodsListActivtiy.class);
		shows(list, "茶叶", "明前龙井", "安溪铁观音", "!赣南脐橙");
	}

	@Test
	public void giftTextToastsTheAnswer() throws Exception {
		startHome("领取新人礼包");
		home.findViewById(R.id.tv_gift).performClick();
		toasts("恭喜您获得新人礼包，5.00元话费已到账");
	}

	@Test
	public void favouriteFromTheMenuIsKeptOnTheServer() throws Exception {
		startHome("兰瑞商城");
		home.findViewById(R.id.right_image1).performClick();
		// The menu is a PopupWindow; the shadow application returns the newest one, whose
		// favourite entry is tapped.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_collection).performClick();
		toasts("收藏成功");
		// The same favourite is posted again straight through RequestDistribution, and the
		// server's already-kept message proves the tap stored it.
		Answer<DistributionInfoResult> again = new Answer<DistributionInfoResult>();
		RequestDistribution request = new RequestDistribution(again);
		request.op = "post";
		request.type = "1";
		request.sourceid = "19";
		request.exec();
		assertEquals("您已经收藏过了", again.await().data.msg);
	}

	@Test
	public void chatWithAnAgentSendsThroughTheIm() throws Exception {
		startHome("兰瑞商城");
		home.findViewById(R.id.iv_chat).performClick();
		// The agent picker is a dialog; item 0 opens a chat with that agent, and the sent text
		// shows with the agent's name.
		Dialog agents = ShadowDialog.getLatestDialog();
		((GridView) agents.findViewById(R.id.customer_list)).performItemClick(null, 0, 0);
		View chat = next(main.get(), ChattingActivity.class);
		((EditText) chat.findViewById(R.id.et_chat)).setText("你好");
		chat.findViewById(R.id.btn_send).performClick();
		shows(chat, "客服小美", "我：你好");
	}

	@Test
	public void platformLineIsStoredWhenTheShopHasOne() throws Exception {
		// With the shop's line flag set, home writes the line into contact.db; the test waits for
		// the file and expects two numbers under that name.
		server.seed.getJSONObject("shops").getJSONObject("19").put("zhuanxianpeizi", "1");
		startHome("兰瑞商城");
		final Application app = RuntimeEnvironment.getApplication();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return Arrays.asList(app.databaseList()).contains("contact.db");
			}
		});
		assertEquals(2, app.openOrCreateDatabase("contact.db", 0, null)
				.rawQuery("SELECT number FROM contact WHERE name = ?", new String[] { "兰瑞专线" }).getCount());
	}

	@Test
	public void merchantModeShowsTheMerchantAndItsBackRestoresTheUsersShop() throws Exception {
		startHome("明前龙井");
		// a tap beside the chat icon leaves the app open
		home.findViewById(R.id.left_ll).performClick();
		assertFalse(main.get().isFinishing());
		// The merchant's weid, a shangjia of "1" and the name are set by hand, and MainActivity is
		// stopped as it would be under another screen.
		PlatformConfig.setValue("belong_to_weid", "21");
		PlatformConfig.setValue("shangjia", "1");
		HomeFragment_Main.name = "兰瑞水果店";
		main.pause().stop();
		View page = open(HomeFragment_Main.class, null);
		shows(page, "兰瑞水果店", "海南芒果");
		assertEquals(View.GONE, page.findViewById(R.id.save_userinfo_btn).getVisibility());
		// Back in merchant mode finishes the screen and sets shangjia to "0"; when resumed, home
		// shows the user's own shop again with none of the merchant's goods.
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
		assertEquals("0", PlatformConfig.getString("shangjia"));
		main.start().resume();
		shows(home, "兰瑞商城", "明前龙井", "!海南芒果");
	}
}
