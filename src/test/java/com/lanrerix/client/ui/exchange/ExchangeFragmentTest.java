/*
 * Drives the exchange tab of MainActivity under Robolectric against the seeded server the base
 * class runs, from login through taps, pulls and lifecycle steps, and checks what the tab shows
 * and which screen it starts. The tab's place lives in static fields on ExchangeFragment, so every
 * test clears them first, and here() sets a fixed one when a test needs distances in the rows.
 * open() builds MainActivity, switches to the tab and waits for texts. follow() takes the next
 * started Intent, checks its class and builds that screen. pull() fakes a drag on the
 * PullToRefreshLayout, and the one controller is destroyed after each test.
 */
package com.lanrerix.client.ui.exchange;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.lanrerix.StandInTest;
import com.lanrerix.client.component.widget.pullableview.PullToRefreshLayout;
import com.lanrerix.client.ui.MainActivity;
import com.lanrerix.client.ui.WebViewActivity;
import com.lanrerix.client.ui.home.DiscountActivity;
import com.lanrerix.client.ui.home.HomeFragment_Main;
import com.lanrerix.client.ui.home.HomeGoodsListActivtiy;
import com.lanrerix.client.ui.login.LoginActivity;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.shop5_sm.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The exchange tab's jobs, from the app's start against the stand-in server. */
public class ExchangeFragmentTest extends StandInTest {

	/**
	 * A row text from the seeded merchants; tests wait for it as the sign that the tab's list has
	 * arrived.
	 */
	private static final String ROW1 = "[科技园]海南芒果";
	/**
	 * Set by open() and destroyed in close(); it stays null in tests that build only a lone
	 * screen, which is why close() checks for null.
	 */
	private ActivityController<MainActivity> controller;

	@Before
	public void noPlace() {
		// These fields are static and outlive any activity, so a place left by one test would
		// change the next test's requests; all three are cleared before each test.
		ExchangeFragment.address = null;
		ExchangeFragment.longitude = null;
		ExchangeFragment.latitude = null;
	}

	@After
	public void close() {
		if (controller != null) {
			controller.destroy();
		}
	}

	/**
	 * A fixed place for the tab's requests; without one the rows show no distance text, as the
	 * location test checks before it sets one.
	 */
	private void here() {
		ExchangeFragment.address = "深圳";
		ExchangeFragment.longitude = 114.05;
		ExchangeFragment.latitude = 22.54;
	}

	/** Starts the app, taps the exchange tab and waits for the texts in it. */
	private View open(String... expected) throws Exception {
		// setup() runs create, start and resume, so the main screen and its first fragment are
		// live before the tab is tapped.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		controller.get().findViewById(R.id.tab_exchange).performClick();
		// The tab click commits the fragment swap later; running pending transactions here makes
		// findFragmentById return the exchange fragment rather than the one it replaced.
		controller.get().getSupportFragmentManager().executePendingTransactions();
		View tab = controller.get().getSupportFragmentManager().findFragmentById(R.id.main_content).getView();
		// With no expected texts the wait ends at once, which the code-nine test uses to get the
		// tab before any reply has come.
		shows(tab, expected);
		return tab;
	}

	/**
	 * Polls through waitUntil until every text appears somewhere in texts(root); unlike
	 * HomeTest.shows it has no "!" form for texts that must be absent.
	 */
	private static void shows(final View root, final String... expected) throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				for (String text : expected) {
					if (!texts(root).contains(text)) {
						return false;
					}
				}
				return true;
			}
		});
	}

	/** The next screen started from the given one must be of the class; it is started and returned. */
	private static <T extends Activity> T follow(Activity from, Class<T> screen) {
		// Takes the newest started Intent off the shadow's queue, so each call consumes one start
		// and a second call for the same tap would see a different Intent or null.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		// The Intent is handed to the new screen so it sees whatever extras the tab put in it.
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	private static View decor(Activity a) {
		return a.getWindow().getDecorView();
	}

	/**
	 * A down at y 500 and an up at 500 + dy with no moves in between; positive dy is a pull-down
	 * that reloads and negative dy a pull-up for the next page, and the caller must first scroll
	 * the child to its top or its end.
	 */
	private static void pull(PullToRefreshLayout layout, float dy) {
		layout.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 500, 0));
		layout.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 500 + dy, 0));
	}

	/**
	 * Waits for an adapter holding exactly n rows, so a count that has not yet reached n, or has
	 * gone past it, keeps the wait going.
	 */
	private static void rows(final View list, final int n) throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ((AdapterView<?>) list).getAdapter() != null && ((AdapterView<?>) list).getAdapter().getCount() == n;
			}
		});
	}

	/**
	 * Logged in with no place set. Three seconds of looper time move the headline ticker on, and a
	 * tap on the headline starts WebViewActivity with that item's page left in its static url.
	 */
	@Test
	public void tabShowsBannersMerchantsCategoriesSlotsAndTicker() throws Exception {
		loginAs("13800000001");
		View tab = open(ROW1, "[会展中心]抽纸 10包", "兑换礼品", "兰瑞水果店新店开业，全场九折");
		assertEquals(View.VISIBLE, tab.findViewById(R.id.keyboard_viewpager).getVisibility());
		assertEquals(View.GONE, tab.findViewById(R.id.daial_ad).getVisibility());
		assertTrue(tab.findViewById(R.id.iv_shangjia2).isClickable());
		assertFalse(tab.findViewById(R.id.iv_shangjia3).isClickable());
		// Advances the main looper's clock by 3 s, enough for the ticker's timer to post its
		// switch to the next headline.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		shows(tab, "便利店半小时送达服务上线");
		tab.findViewById(R.id.ll_headline).performClick();
		follow(controller.get(), WebViewActivity.class);
		assertEquals("http://203.0.113.10/app/news/2.html", WebViewActivity.url);
	}

	@Test
	public void pullUpAppendsTheNextPageAndPullDownReloads() throws Exception {
		// Ten copies of merchant 1 under new names give twelve merchants in all. The first page
		// holds 10 rows and a pull-up adds the last 2, so the count goes 10, then 12, then back to
		// 10 after a reload.
		JSONArray merchants = server.seed.getJSONArray("merchants");
		for (int i = 0; i < 10; i++) {
			merchants.put(new JSONObject(merchants.getJSONObject(1).toString()).put("name", "分店" + i));
		}
		loginAs("13800000001");
		// The place is set before opening because the wait below is on the distance text, which
		// rows only show when a place is known.
		here();
		View tab = open("距离");
		View list = tab.findViewById(R.id.product_list);
		rows(list, 10);
		PullToRefreshLayout refresh = (PullToRefreshLayout) tab.findViewById(R.id.refresh_exchange);
		// Scrolls the scroll child to its end so the drag counts as a pull-up; 100000 is just a
		// height past any real list.
		refresh.getChildAt(0).scrollTo(0, 100000);
		pull(refresh, -400);
		rows(list, 12);
		// A second of looper time passes before the next drag, as HomeTest.pull also does, so the
		// spinner from the pull-up has closed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		refresh.getChildAt(0).scrollTo(0, 0);
		pull(refresh, 400);
		// A pull-down reloads page one, so the count drops back from 12 to 10 instead of growing.
		rows(list, 10);
	}

	@Test
	public void codeNineOpensTheLoginScreenOrLogsInAgain() throws Exception {
		// A token the server never issued, with a user id and phone but no password kept: the
		// first reply is rejected and, with no password to log in with again, the tab starts
		// LoginActivity.
		PlatformConfig.setValue("token", "stale");
		PlatformConfig.setValue("wedid", "19");
		PlatformConfig.setValue("user_phoneno", "13800000001");
		View tab = open();
		// Polls because LoginActivity is only started once the rejected reply has come back.
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				Intent next = shadowOf(controller.get()).getNextStartedActivity();
				return next != null && next.getComponent().getClassName().equals(LoginActivity.class.getName());
			}
		});
		// With a password kept, the next rejected reply logs in again instead; the wait below ends
		// when the token now in PlatformConfig is one the server holds.
		PlatformConfig.setValue("user_password", "123456");
		PullToRefreshLayout refresh = (PullToRefreshLayout) tab.findViewById(R.id.refresh_exchange);
		pull(refresh, 400);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return server.state.tokens.containsKey(PlatformConfig.getString("token"));
			}
		});
		// no first page came: a next page pulled up now has no list to join
		here();
		// The broadcast list is got before the pull-up whose posted number is awaited below.
		List<Integer> noted = broadcasts();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		refresh.getChildAt(0).scrollTo(0, 100000);
		pull(refresh, -400);
		awaitPosted(noted, 1342177374);
	}

	@Test
	public void aRecycledRowAndTheTickerShowOnlyWhatTheReplyHas() throws Exception {
		// Shop 19 gets no headlines and a merchant with only weid, owner, name and star, so the
		// row for it has no distance; the recycling checks below use that bare row.
		server.seed.getJSONObject("shops").getJSONObject("19").put("headlines", new JSONArray());
		server.seed.getJSONArray("merchants").put(new JSONObject().put("weid", "19").put("belong_to_weid", "99").put("name", "新开小店").put("star", "3"));
		loginAs("13800000001");
		here();
		AdapterView<?> list = (AdapterView<?>) open("新开小店").findViewById(R.id.product_list);
		// Three seconds let the ticker run once over the empty headline list.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// Row 2 is built first and handed to row 0 as convertView, so row 0 is drawn over a view
		// that held the bare row and must still show its own distance.
		View row = list.getAdapter().getView(0, list.getAdapter().getView(2, null, list), list);
		assertTrue(texts(row).contains("距离"));
		// The reverse case: row 2 drawn over row 0's view must show only its name, with nothing
		// left over from row 0.
		assertEquals("新开小店", texts(list.getAdapter().getView(2, row, list)).trim());
	}

	@Test
	public void locationWritesThePlaceAndTheTabReloadsForIt() throws Exception {
		// A GPS fix at the same coordinates as here(), set as the last known location, which
		// LocationActivity reads during setup.
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(22.54);
		fix.setLongitude(114.05);
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		loginAs("13800000001");
		View tab = open(ROW1);
		assertFalse(texts(tab).contains("距离"));
		tab.findViewById(R.id.ll_dingwei).performClick();
		// LocationActivity writes the place and finishes during its own setup; the address is
		// written as longitude then latitude, here "114.05,22.54".
		assertTrue(follow(controller.get(), LocationActivity.class).isFinishing());
		assertEquals("114.05,22.54", ExchangeFragment.address);
		assertEquals(22.54, ExchangeFragment.latitude, 0);
		// Taking MainActivity through stop and restart back to resume is what makes the tab reload
		// with the new place, after which the rows show the place text and a distance.
		controller.pause().stop().restart().start().resume();
		shows(tab, "114.05,22.54", "距离0.88");
	}

	@Test
	public void withoutALocationItSaysSoAndKeepsThePlace() throws Exception {
		here();
		// With no last known location the screen toasts and finishes at once, and the place from
		// here() is left as it was.
		assertTrue(Robolectric.buildActivity(LocationActivity.class).setup().get().isFinishing());
		assertEquals("无法获取当前位置，请打开定位后重试", ShadowToast.getTextOfLatestToast());
		assertEquals("深圳", ExchangeFragment.address);
		assertEquals(114.05, ExchangeFragment.longitude, 0);
	}

	@Test
	public void searchListsTheMerchantsWhoseNameHoldsTheKeyword() throws Exception {
		loginAs("13800000001");
		View tab = open(ROW1);
		// A click on the search box opens ShopSearchActivity instead of editing in place.
		tab.findViewById(R.id.et_searchstr).performClick();
		ShopSearchActivity search = follow(controller.get(), ShopSearchActivity.class);
		((EditText) search.findViewById(R.id.et_searchstr)).setText("便利");
		search.findViewById(R.id.tv_search_click).performClick();
		// Only merchants whose name holds the keyword are listed, so the convenience store shows
		// and the fruit shop does not.
		shows(search.findViewById(R.id.lv_shop), "兰瑞便利店");
		assertFalse(texts(search.findViewById(R.id.lv_shop)).contains("兰瑞水果店"));
	}

	@Test
	public void anEmptyKeywordIsRefused() throws Exception {
		// Built with no login and no Intent. A keyword of only spaces counts as empty, and it is
		// refused before any request, so the list never gets an adapter.
		ShopSearchActivity search = Robolectric.buildActivity(ShopSearchActivity.class).setup().get();
		((EditText) search.findViewById(R.id.et_searchstr)).setText("  ");
		search.findViewById(R.id.tv_search_click).performClick();
		assertEquals("请输入商家名称", ShadowToast.getTextOfLatestToast());
		assertNull(((AdapterView<?>) search.findViewById(R.id.lv_shop)).getAdapter());
	}

	@Test
	public void categoryOpensTheGoodsListForShoptypeOneAndThePlace() throws Exception {
		loginAs("13800000001");
		here();
		View tab = open("兑换礼品");
		// Page 0 of the category pager is a GridView, and its item 0 is the seed's first category.
		GridView grid = (GridView) ((ViewGroup) tab.findViewById(R.id.vp_id)).getChildAt(0);
		grid.performItemClick(null, 0, 0);
		shows(decor(follow(controller.get(), HomeGoodsListActivtiy.class)), "兑换礼品", "定制保温杯", "帆布购物袋");
		// HomeGoodsListActivtiy takes its query through static fields: the category id, shoptype
		// "1", and the tab's place as set by here().
		assertEquals("15", HomeGoodsListActivtiy.typeid);
		assertEquals("1", HomeGoodsListActivtiy.shoptype);
		assertEquals(114.05, HomeGoodsListActivtiy.longitude, 0);
		assertEquals(22.54, HomeGoodsListActivtiy.latitude, 0);
	}

	@Test
	public void slotAndRowOpenTheMerchant() throws Exception {
		loginAs("13800000001");
		View tab = open(ROW1);
		// The first merchant slot opens the shop directly and leaves its weid and a shangjia of
		// "1" in PlatformConfig.
		tab.findViewById(R.id.iv_shangjia1).performClick();
		follow(controller.get(), HomeFragment_Main.class);
		assertEquals("兰瑞水果店", HomeFragment_Main.name);
		assertEquals("21", PlatformConfig.getString("belong_to_weid"));
		assertEquals("1", PlatformConfig.getString("shangjia"));
		AdapterView<?> list = (AdapterView<?>) tab.findViewById(R.id.product_list);
		list.getAdapter().getView(1, null, list).performClick();
		BusinessProfileActivity profile = follow(controller.get(), BusinessProfileActivity.class);
		shows(decor(profile), "兰瑞便利店", "地址：深圳市福田区福华路8号", "电话：0755-10000002", "抽纸 10包");
		// By the time the profile is finished shangjia reads "0", so the flag set by the slot does
		// not carry into later screens.
		profile.finish();
		assertEquals("0", PlatformConfig.getString("shangjia"));
		list.getAdapter().getView(1, null, list).performClick();
		profile = follow(controller.get(), BusinessProfileActivity.class);
		// The shop is entered twice; the first shop screen is finished, and the second must still
		// load the merchant's name and goods.
		profile.findViewById(R.id.tv_enter_shop).performClick();
		follow(profile, HomeFragment_Main.class).finish();
		profile.findViewById(R.id.tv_enter_shop).performClick();
		shows(decor(follow(profile, HomeFragment_Main.class)), "兰瑞便利店", "抽纸 10包");
		assertEquals("20", PlatformConfig.getString("belong_to_weid"));
	}

	@Test
	public void specialTilesOpenThisPlatformsDiscountListOrFreeExchange() throws Exception {
		// A different weid is set first, so the check below shows the discount tile writes the
		// platform's own "19" instead of keeping the last value.
		DiscountActivity.weid = "21";
		loginAs("13800000001");
		View tab = open(ROW1);
		tab.findViewById(R.id.iv_discount).performClick();
		shows(decor(follow(controller.get(), DiscountActivity.class)), "折扣专区");
		assertEquals("isdiscount", DiscountActivity.field);
		assertEquals("19", DiscountActivity.weid);
		assertEquals("platform", DiscountActivity.platform);
		tab.findViewById(R.id.iv_free).performClick();
		follow(controller.get(), FreeExchangeActivity.class);
		assertEquals("19", FreeExchangeActivity.weid);
		assertEquals("no", FreeExchangeActivity.if_shangjia);
	}
}
