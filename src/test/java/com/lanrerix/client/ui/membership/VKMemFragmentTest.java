/*
 * Exercises the interaction tab, VKMemFragment inside MainActivity: its tool pages and banner,
 * reload on pull, token expiry, the message list, tile navigation, the share dialog and the update
 * download. openTab builds MainActivity, taps the tab and idles the main looper, then keeps the
 * fragment in tab; every test calls openTab first, and close destroys the controller afterwards.
 * The static helpers waitFor and started are also used by other tests in the package. started
 * drains the application's queue of started Intents, so each call uses up every Intent up to and
 * including the one it returns.
 */
package com.lanrerix.client.ui.membership;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrerix.StandInTest;
import com.lanrerix.client.component.widget.TipViewPager;
import com.lanrerix.client.component.widget.Refresh.PullToRefreshScrollView;
import com.lanrerix.client.ui.MainActivity;
import com.lanrerix.client.ui.WebViewActivity;
import com.lanrerix.client.ui.distribution.DistributionNewActivity;
import com.lanrerix.client.ui.login.LoginActivity;
import com.lanrerix.client.ui.mall.TaoBaoKeFragment;
import com.lanrerix.client.ui.registershop.Register_shop_first;
import com.lanrerix.client.yuntongxun.ui.LauncherActivity;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.shop5_sm.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VKMemFragmentTest extends StandInTest {

	/**
	 * Held so the After method can destroy MainActivity and its fragment once each test ends.
	 */
	private ActivityController<MainActivity> main;
	/**
	 * The fragment found in main_content after the tab is tapped; tap and the assertions look up
	 * views from its root.
	 */
	private VKMemFragment tab;

	@After
	public void close() {
		main.destroy();
	}

	/** The seed user (weid 19) opens the interaction tab and waits for its tools. */
	private void openTab() throws Exception {
		loginAs("13800000001");
		main = Robolectric.buildActivity(MainActivity.class).setup();
		main.get().findViewById(R.id.tab_hudong).performClick();
		// Runs the work the tab click posted, so findFragmentById returns the fragment rather than
		// null.
		ShadowLooper.idleMainLooper();
		tab = (VKMemFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.main_content);
		// A tool name only shows once the tab's data has loaded, so tests start from a filled
		// screen.
		waitFor(tab.getView(), "快递查询");
	}

	/**
	 * Checks the whole subtree's text with String.contains, so any substring matches, including
	 * part of a line or several lines joined.
	 */
	static void waitFor(final View view, final String text) throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return texts(view).contains(text);
			}
		});
	}

	/** The next screen started whose class or action is the given one (others are skipped); waits for it. */
	static Intent started(final String what) throws Exception {
		// A one-element array lets the anonymous Callable hand the match back, since captured
		// locals must be final.
		final Intent[] found = new Intent[1];
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				Intent next;
				// Each check drains every Intent started so far; ones that don't match are
				// discarded for good, so a later call can't find them.
				while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
					// Matches either an action, such as ACTION_VIEW or ACTION_SEND, or a component
					// class name; && binds tighter than ||, so getComponent is only dereferenced
					// when it is not null.
					if (what.equals(next.getAction()) || next.getComponent() != null && what.equals(next.getComponent().getClassName())) {
						found[0] = next;
						return true;
					}
				}
				return false;
			}
		});
		return found[0];
	}

	/**
	 * Passes the fully qualified name, which is what getClassName gives for an explicit Intent.
	 */
	static Intent started(Class<?> screen) throws Exception {
		return started(screen.getName());
	}

	/**
	 * Idles after the click so the work it posted has run before the test looks for a started
	 * screen or a dialog.
	 */
	private void tap(int id) {
		tab.getView().findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Sends a down at y 0 and an up at y 2000 with the same timestamp and no move between them;
	 * the tests rely on this to start a reload.
	 */
	private void pullDown() {
		PullToRefreshScrollView pull = (PullToRefreshScrollView) tab.getView().findViewById(R.id.pull_refresh_scrollview);
		long t = SystemClock.uptimeMillis();
		pull.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
		pull.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 2000, 0));
	}

	@Test
	public void tabShowsBannerAndToolsOpensThemAndReloadsOnPull() throws Exception {
		openTab();
		ViewPager tools = (ViewPager) tab.getView().findViewById(R.id.vp_id);
		GridView page = (GridView) tools.getChildAt(0);
		// Clicks position 1 on the first page of tools; the page that opens is checked through
		// WebViewActivity's static url and title.
		page.performItemClick(null, 1, 1);
		started(WebViewActivity.class);
		assertEquals("http://203.0.113.10/app/weather.html", WebViewActivity.url);
		assertEquals("天气", WebViewActivity.title);

		ViewPager banner = ((TipViewPager) tab.getView().findViewById(R.id.keyboard_viewpager)).getViewPager();
		assertEquals(2, banner.getAdapter().getCount());
		// Moves the main looper's clock three seconds; with two banner items the assertion expects
		// exactly one advance, from 0 to 1, in that time.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(1, banner.getCurrentItem());
		banner.getChildAt(1).performClick();
		started(WebViewActivity.class);
		assertEquals("http://203.0.113.10/app/invite.html", WebViewActivity.url);

		// Adds seven tools to the seed data of shop 19, the seed user's weid, so the reload
		// returns more than one page; two dots must then show, and page 1 gives its dot the
		// page_control01 drawable.
		JSONArray more = server.seed.getJSONObject("shops").getJSONObject("19").getJSONObject("interact").getJSONArray("tools");
		for (int i = 1; i <= 7; i++) {
			more.put(new JSONObject().put("name", "彩票" + i).put("url", "http://203.0.113.10/app/cp.html"));
		}
		pullDown();
		waitFor(tab.getView(), "彩票1");
		LinearLayout dots = (LinearLayout) tab.getView().findViewById(R.id.ll_vp_selected_index);
		assertEquals(2, dots.getChildCount());
		tools.setCurrentItem(1);
		// Compares constant states because drawables loaded separately are different objects that
		// share one state.
		assertEquals(tab.getResources().getDrawable(R.drawable.page_control01).getConstantState(),
				dots.getChildAt(1).getBackground().getConstantState());
	}

	@Test
	public void expiredTokenLogsInAgainOrOpensTheLoginScreen() throws Exception {
		openTab();
		// With a saved password, an expired token must lead to a new login, seen as the stored
		// token changing; with an empty password, LoginActivity must start instead.
		PlatformConfig.setValue("token", "expired");
		PlatformConfig.setValue("user_password", "123456");
		pullDown();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return !"expired".equals(PlatformConfig.getString("token"));
			}
		});
		PlatformConfig.setValue("token", "expired");
		PlatformConfig.setValue("user_password", "");
		pullDown();
		started(LoginActivity.class);
	}

	@Test
	public void messagesListWhatTheServerSentAndOpenTheirLinks() throws Exception {
		openTab();
		tap(R.id.right_image);
		// Builds the message screen from the very Intent the tap started, so whatever extras it
		// carries reach the Activity.
		LauncherActivity messages = Robolectric.buildActivity(LauncherActivity.class, started(LauncherActivity.class)).setup().get();
		String shown = texts(messages.findViewById(android.R.id.content));
		// The whole screen text is the failure message; title, time and body must sit on
		// consecutive lines.
		assertTrue(shown, shown.contains("平台升级公告\n2026-07-20 10:00\n本周六凌晨系统升级，期间暂停充值。"));
		assertTrue(shown.contains("充值送话费"));
		assertFalse(shown.contains("您的订单已发货"));
		ListView list = (ListView) messages.findViewById(R.id.lv_message);
		// Row 1 must open its notice page in WebViewActivity, with id 2 in the URL.
		list.performItemClick(null, 1, 1);
		started(WebViewActivity.class);
		assertEquals("http://203.0.113.10/app/notice.php?id=2", WebViewActivity.url);

		// With the seed's messages emptied, opening the screen again must show the empty-list
		// text.
		server.seed.put("messages", new JSONArray());
		tap(R.id.right_image);
		messages = Robolectric.buildActivity(LauncherActivity.class, started(LauncherActivity.class)).setup().get();
		assertTrue(texts(messages.findViewById(android.R.id.content)).contains("暂无消息"));
	}

	@Test
	public void tilesOpenTheirScreensAndPages() throws Exception {
		openTab();
		tap(R.id.ll_interaction_sign);
		started(FreeGoldActivity.class);
		tap(R.id.ll_interaction_shop);
		started(Register_shop_first.class);
		tap(R.id.ll_interaction_vip);
		started(DistributionNewActivity.class);
		tap(R.id.ll_interaction_flow);
		started(TaoBaoKeFragment.class);
		// With disable_fenxiao set to 1, the vip tile opens a web page instead of
		// DistributionNewActivity; each expected entry is the URL's last path segment, a space,
		// then the title.
		int[] tiles = { R.id.ll_interaction_slyder, R.id.ll_interaction_business, R.id.ll_interaction_union, R.id.ll_interaction_vip };
		String[] pages = { "lottery.html 抽奖", "business.html 商讯", "fun.html 娱乐", "member.html 会员中心" };
		PlatformConfig.setValue("disable_fenxiao", "1");
		for (int i = 0; i < tiles.length; i++) {
			tap(tiles[i]);
			started(WebViewActivity.class);
			assertEquals(pages[i], WebViewActivity.url.substring(WebViewActivity.url.lastIndexOf('/') + 1) + " " + WebViewActivity.title);
		}
	}

	@Test
	public void shareDialogSharesToEachTarget() throws Exception {
		openTab();
		// Sharing starts only once the picture exists under external storage.
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return new File(android.os.Environment.getExternalStorageDirectory(), "yypic/goodspic.png").exists();
			}
		});
		// By grid position, 0 and 1 send a WeChat request to session and timeline, read from
		// WXAPIFactory.lastReq; 2 and 3 show toasts that differ only by a trailing space; 4 starts
		// ACTION_SEND with EXTRA_TEXT; 5 starts ACTION_SENDTO with sms_body.
		for (int target = 0; target < 6; target++) {
			// Opens the dialog again for every target and works on the latest one.
			tap(R.id.right_image1);
			Dialog dialog = ShadowDialog.getLatestDialog();
			((GridView) dialog.findViewById(R.id.gv_share)).performItemClick(null, target, target);
			ShadowLooper.idleMainLooper();
			if (target < 2) {
				SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastReq;
				assertEquals(target == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline, req.scene);
				assertEquals("兰瑞商城邀你来逛", req.message.title);
				assertNotNull(req.message.thumbData);
			} else if (target < 4) {
				assertEquals(target == 2 ? "分享成功！ " : "分享成功！", ShadowToast.getTextOfLatestToast());
			} else {
				Intent sent = started(target == 4 ? Intent.ACTION_SEND : Intent.ACTION_SENDTO);
				assertEquals("来自好友13800000001 的分享", sent.getStringExtra(target == 4 ? Intent.EXTRA_TEXT : "sms_body"));
			}
		}
	}

	@Test
	public void updateDialogDownloadsAndInstallsOrTellsOfTheError() throws Exception {
		openTab();
		// A file that isn't on the server must leave the error text in the progress view and show
		// cancel, which closes the dialog.
		tab.ShowUpdateDialog("http://203.0.113.10/app/none.apk", "shop5_sm");
		Dialog failed = ShadowDialog.getLatestDialog();
		waitFor((TextView) failed.findViewById(R.id.tv_update_progress), tab.getString(R.string.upgrade_error));
		View cancel = failed.findViewById(R.id.tv_update_cancel);
		assertTrue(cancel.isShown());
		cancel.performClick();
		assertFalse(failed.isShowing());
		// A file that exists must come back as an ACTION_VIEW Intent with the package-archive
		// type; reading the file at the Intent's path shows the whole body was written.
		tab.ShowUpdateDialog("http://203.0.113.10/app/shop5_sm.apk", "shop5_sm");
		Intent install = started(Intent.ACTION_VIEW);
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("shop5_sm 5.0", new String(java.nio.file.Files.readAllBytes(new File(install.getData().getPath()).toPath()), "UTF-8"));
	}
}
