/*
 * Exercises the shopping mall screen, built as an Activity from TaoBaoKeFragment, together with
 * the list and detail screens it opens, against goods seeded on the server. openMall logs in and
 * builds the screen, and next() follows a started Intent into a created screen. pull() drags the
 * refresh_shoppingmall layout, which both the mall and the list use, then idles. waitForCount
 * polls the TaoBaoKeAdapter's count and first title. Tests add goods to the seed before opening so
 * paging and sorting have enough rows, and read static fields on the screens to see what was
 * passed.
 */
package com.lanrerix.client.ui.mall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrerix.StandInTest;
import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.client.ui.MainActivity;
import com.lanrerix.client.ui.WebViewActivity;
import com.lanrerix.client.ui.adapter.TaoBaoKeAdapter;
import com.lanrerix.client.component.widget.TipViewPager;
import com.lanrerix.shop5_sm.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MallTest extends StandInTest {

	/**
	 * The mall screen under test; set by openMall, or by next() in the test that reaches it from
	 * the main screen.
	 */
	private Activity mall;
	/**
	 * Set only by openMall; the sort test uses it to take the mall through a restart.
	 */
	private ActivityController<TaoBaoKeFragment> controller;

	/** Logs in and opens the mall; waits for its goods. */
	private void openMall() throws Exception {
		loginAs("13800000001");
		controller = Robolectric.buildActivity(TaoBaoKeFragment.class).setup();
		mall = controller.get();
		waitForFirst(mall, "夏季纯棉连衣裙");
	}

	private static void waitForText(final Activity screen, final int id, final String text) throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) screen.findViewById(id)).getText().toString().equals(text);
			}
		});
	}

	/** The screen the given one started last, of that class, created. */
	private static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Page 0 of a pager: the view it shows. */
	private static View page(ViewPager pager) {
		// A pager that has not laid out yet has no children; page 0 is then made through its
		// adapter instead.
		return pager.getChildCount() > 0 ? pager.getChildAt(0) : (View) pager.getAdapter().instantiateItem(pager, 0);
	}

	/** A pull on the screen's list: up (dy < 0) loads more, down reloads; the spinner closes after 1 s. */
	private static void pull(Activity screen, int dy) {
		// Unlike HomeTest.pull, the looper is idled after the drag, so the spinner has closed
		// before the caller's next step.
		ViewGroup layout = (ViewGroup) screen.findViewById(R.id.refresh_shoppingmall);
		layout.getChildAt(0).scrollTo(0, dy < 0 ? 100000 : 0);
		layout.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 1000, 0));
		layout.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 1000 + dy, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private static TaoBaoKeAdapter goods(Activity screen) {
		return (TaoBaoKeAdapter) ((AdapterView<?>) screen.findViewById(R.id.grid_goods)).getAdapter();
	}

	/** Waits until the list shows count goods (any count when 0), the first titled first. */
	private static void waitForCount(final Activity screen, final int count, final String first) throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				int n = goods(screen).getCount();
				// A count of 0 means any non-empty list, so waitForFirst(mall, X) ends once a row
				// exists and row 0 is titled X. The count test runs first, so list.get(0) is never
				// read on an empty list.
				return (count == 0 ? n > 0 : n == count) && goods(screen).list.get(0).title.equals(first);
			}
		});
	}

	private static void waitForFirst(Activity screen, String first) throws Exception {
		waitForCount(screen, 0, first);
	}

	/** n more shirts in 女装, after the seed's by ordid, each sold more than the seed's goods. */
	private void addShirts(int n) throws Exception {
		// Copies goods 1 n times. For i = 0 the copy has id "8200", ordid "10", volume "9000" and
		// title "衬衫0".
		JSONArray all = server.seed.getJSONObject("tbk").getJSONArray("goods");
		for (int i = 0; i < n; i++) {
			all.put(new JSONObject(all.getJSONObject(1).toString()).put("id", "820" + i).put("ordid", "1" + i)
					.put("title", "衬衫" + i).put("volume", "900" + i));
		}
	}

	@Test
	public void mallFromTheInteractionTabShowsBannersCategoriesGoodsBrandsAndDiscounts() throws Exception {
		// Seven more copies of category 0 push the category icons onto a second pager page.
		JSONArray cates = server.seed.getJSONObject("tbk").getJSONArray("cates");
		for (int i = 0; i < 7; i++) {
			cates.put(new JSONObject(cates.getJSONObject(0).toString()).put("id", "4" + i));
		}
		loginAs("13800000001");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.tab_hudong).performClick();
		// Lets the tab switch run before the mall entry in it is tapped.
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.ll_interaction_flow).performClick();
		mall = next(main, TaoBaoKeFragment.class);
		// The third brand name filling in is taken as the sign that the whole page has loaded.
		waitForText(mall, R.id.iv_brandname3, "鲜果园");
		String shown = texts(mall.getWindow().getDecorView());
		for (String text : new String[] { "夏季纯棉连衣裙", "券后¥79.00", "¥129.00", "券20元", "已售3560", "手工牛肉干",
				"优品", "品质女装", "零食铺子", "健康零食", "当季水果" }) {
			assertTrue(text, shown.contains(text));
		}
		page(((TipViewPager) mall.findViewById(R.id.keyboard_viewpager)).getViewPager()).performClick();
		assertEquals(WebViewActivity.class.getName(), shadowOf(mall).getNextStartedActivity().getComponent().getClassName());
		assertEquals("http://203.0.113.10/app/tbk618.html", WebViewActivity.url);

		ViewPager categories = (ViewPager) mall.findViewById(R.id.vp_id);
		assertEquals(2, categories.getAdapter().getCount());
		categories.setCurrentItem(1);
		ViewGroup dots = (ViewGroup) mall.findViewById(R.id.ll_vp_selected_index);
		assertEquals(R.drawable.page_control02, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.page_control01, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
	}

	@Test
	public void sortTabsReloadPageOneAndPullsReloadOrAppend() throws Exception {
		addShirts(9);
		openMall();
		// Ten goods per page. The 9 shirts and the seed's goods make 13, so a pull-up adds 3.
		assertEquals(10, goods(mall).getCount());
		pull(mall, -500);
		waitForCount(mall, 13, "夏季纯棉连衣裙");
		// The price tab reloads page one in its own order, with "衬衫8" first, and turns its label
		// red.
		mall.findViewById(R.id.ll_price).performClick();
		waitForCount(mall, 10, "衬衫8");
		assertEquals(mall.getResources().getColor(R.color.red), ((TextView) mall.findViewById(R.id.tv_price)).getCurrentTextColor());
		// A pull-down after the price tab brings back the list headed by the first tab's first
		// goods; a second price tap sorts it again.
		pull(mall, 500);
		waitForCount(mall, 10, "夏季纯棉连衣裙");
		mall.findViewById(R.id.ll_price).performClick();
		waitForCount(mall, 10, "衬衫8");
		// back from another screen: the mall starts over, so pull up gives page 2 of its first tab
		controller.pause().stop().restart().start().resume();
		waitForCount(mall, 10, "夏季纯棉连衣裙");
		pull(mall, -500);
		waitForCount(mall, 13, "夏季纯棉连衣裙");
	}

	@Test
	public void categoryBrandSearchAndDiscountOpenTheList() throws Exception {
		addShirts(9);
		openMall();
		AdapterView<?> icons = (AdapterView<?>) page((ViewPager) mall.findViewById(R.id.vp_id));
		icons.performItemClick(null, 0, 0);
		// Category icon 0 passes "31" to the list screen through its static value field.
		final Activity list = next(mall, ClassIficationListActitiy.class);
		assertEquals("31", ClassIficationListActitiy.value);
		waitForCount(list, 10, "夏季纯棉连衣裙");
		pull(list, -500);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return goods(list).getCount() == 11;
			}
		});
		// The ids prove the second page added no goods already on the first: 11 rows with 11
		// distinct ids.
		HashSet<String> ids = new HashSet<String>();
		for (ActivityAreaModel model : goods(list).list) {
			ids.add(model.id);
		}
		assertEquals(11, ids.size());
		list.findViewById(R.id.ll_price).performClick();
		waitForCount(list, 10, "衬衫8");

		// Brand 2, the search box and the discount tile each open ClassIficationListActitiy, each
		// list headed by its own goods.
		mall.findViewById(R.id.ll_brand2).performClick();
		waitForFirst(next(mall, ClassIficationListActitiy.class), "坚果礼盒");
		((EditText) mall.findViewById(R.id.et_search)).setText("衬衫");
		mall.findViewById(R.id.tv_search_click).performClick();
		waitForFirst(next(mall, ClassIficationListActitiy.class), "雪纺衬衫");
		mall.findViewById(R.id.ll_youhui2).performClick();
		Activity youhui = next(mall, ClassIficationListActitiy.class);
		// The discount tile passes a full request URL as value, with category 31 and page 1, and
		// the list takes its title from the tile.
		assertEquals("http://203.0.113.10/index.php/tbk/youhui/cid/31/p/1", ClassIficationListActitiy.value);
		waitForCount(youhui, 10, "夏季纯棉连衣裙");
		assertEquals("夏装上新", ((TextView) youhui.findViewById(R.id.center)).getText().toString());
	}

	@Test
	public void listWithNoGoodsSaysSo() throws Exception {
		openMall();
		// Brand 3 has no goods, so the list toasts that there is no data.
		mall.findViewById(R.id.ll_brand3).performClick();
		next(mall, ClassIficationListActitiy.class);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "暂无数据".equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	@Test
	public void goodsDetailShowsItselfGoesToTaobaoAndToTheGoodsYouMayLike() throws Exception {
		openMall();
		AdapterView<?> grid = (AdapterView<?>) mall.findViewById(R.id.grid_goods);
		grid.getAdapter().getView(0, null, grid).performClick();
		Activity detail = next(mall, HomeGoodsDetailActivity.class);
		// The sales text filling in is taken as the sign that the detail has loaded.
		waitForText(detail, R.id.tv_sales, "（月销3560件）");
		String shown = texts(detail.getWindow().getDecorView());
		for (String text : new String[] { "夏季纯棉连衣裙", "¥79.00", "淘宝在售价：¥99.00", "20元", "¥129.00", "雪纺衬衫" }) {
			assertTrue(text, shown.contains(text));
		}
		detail.findViewById(R.id.tv_chick_goodsdetail).performClick();
		assertEquals(View.VISIBLE, detail.findViewById(R.id.wv_goods_about).getVisibility());
		// The goods tab shows a WebView that loads the product info from the test server's port,
		// with this goods item's numiid.
		assertEquals("http://127.0.0.1:" + server.port() + "/webapi.php?&act=productinfo&submodule=tbk&numiid=560000000001",
				shadowOf((android.webkit.WebView) detail.findViewById(R.id.wv_goods_about)).getLastLoadedUrl());

		detail.findViewById(R.id.ll_placeanorder).performClick();
		// With no package of that name installed, ordering opens its store page. Once one is
		// installed through the shadow package manager, the same tap starts its detail activity
		// with the coupon page as data.
		assertEquals("market://details?id=com.taobao.taobao", shadowOf(detail).getNextStartedActivity().getDataString());
		PackageInfo taobao = new PackageInfo();
		taobao.packageName = "com.taobao.taobao";
		taobao.applicationInfo = new ApplicationInfo();
		taobao.applicationInfo.packageName = taobao.packageName;
		shadowOf(detail.getPackageManager()).installPackage(taobao);
		detail.findViewById(R.id.ll_placeanorder).performClick();
		Intent open = shadowOf(detail).getNextStartedActivity();
		assertEquals("com.taobao.tao.detail.activity.DetailActivity", open.getComponent().getClassName());
		assertEquals("http://203.0.113.10/app/tbkquan/8101.html", open.getDataString());

		AdapterView<?> like = (AdapterView<?>) detail.findViewById(R.id.grid_goods);
		like.getAdapter().getView(0, null, like).performClick();
		// The first guessed-for-you row opens a second detail screen showing that goods item's own
		// sales.
		waitForText(next(detail, HomeGoodsDetailActivity.class), R.id.tv_sales, "（月销1200件）");
	}

	@Test
	public void redeemNowTakesTheCouponOrOpensTheLinkAtOnce() throws Exception {
		loginAs("13800000001");
		JSONArray all = server.seed.getJSONObject("tbk").getJSONArray("goods");
		// The coupon at seed index 3 is cleared before any screen loads; 8103 still has one, so
		// redeem shows the coupon dialog with its value.
		all.getJSONObject(3).put("quan", "0");
		HomeGoodsDetailActivity.goodsid = "8103";
		Activity detail = Robolectric.buildActivity(HomeGoodsDetailActivity.class).setup().get();
		waitForText(detail, R.id.tv_goodsname, "坚果礼盒");
		detail.findViewById(R.id.ll_redeemnow).performClick();
		Dialog coupon = ShadowDialog.getLatestDialog();
		assertEquals("30元", ((TextView) coupon.findViewById(R.id.tv_send_huafei)).getText().toString());
		coupon.findViewById(R.id.iv_redeemnow).performClick();
		// Copied to a final local so the anonymous Callable can read it, since detail is
		// reassigned further down.
		final Activity first = detail;
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(first).getNextStartedActivity() != null;
			}
		});
		assertEquals("http://203.0.113.10/app/tbkquan/8103.html", WebViewActivity.url);

		// The coupon at seed index 2 is cleared after this detail has loaded, and the next redeem
		// ends in the expired-coupon toast.
		all.getJSONObject(2).put("quan", "0");
		detail.findViewById(R.id.ll_redeemnow).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.iv_redeemnow).performClick();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "该优惠券已失效".equals(ShadowToast.getTextOfLatestToast());
			}
		});

		HomeGoodsDetailActivity.goodsid = "8104";
		detail = Robolectric.buildActivity(HomeGoodsDetailActivity.class).setup().get();
		waitForText(detail, R.id.tv_goodsname, "手工牛肉干");
		// For 8104 redeem starts WebViewActivity at once, with no dialog shown first.
		detail.findViewById(R.id.ll_redeemnow).performClick();
		assertEquals(WebViewActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		assertEquals("http://203.0.113.10/app/tbkquan/8104.html", WebViewActivity.url);
	}

	@Test
	public void withoutTheDetailsTheButtonsOpenNothing() throws Exception {
		loginAs("13800000001");
		HomeGoodsDetailActivity.goodsid = "9999";
		Activity detail = Robolectric.buildActivity(HomeGoodsDetailActivity.class).setup().get();
		// Goods 9999 is not in the seed. The wait is for the loading dialog to close, so the
		// buttons are tapped only after the load has failed.
		final Dialog progress = ShadowDialog.getLatestDialog();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return !progress.isShowing();
			}
		});
		PackageInfo taobao = new PackageInfo();
		taobao.packageName = "com.taobao.taobao";
		taobao.applicationInfo = new ApplicationInfo();
		taobao.applicationInfo.packageName = taobao.packageName;
		shadowOf(detail.getPackageManager()).installPackage(taobao);
		detail.findViewById(R.id.ll_placeanorder).performClick();
		detail.findViewById(R.id.ll_redeemnow).performClick();
		// Neither order nor redeem starts a screen without loaded details, even with the shopping
		// app installed.
		assertNull(shadowOf(detail).getNextStartedActivity());
	}

	@Test
	public void backClosesEachScreen() throws Exception {
		openMall();
		((EditText) mall.findViewById(R.id.et_search)).setText("衬衫");
		mall.findViewById(R.id.tv_search_click).performClick();
		Activity list = next(mall, ClassIficationListActitiy.class);
		// The list and detail screens close on left_ll, while the mall's own back control is
		// ll_left.
		list.findViewById(R.id.left_ll).performClick();
		assertTrue(list.isFinishing());
		HomeGoodsDetailActivity.goodsid = "8101";
		Activity detail = Robolectric.buildActivity(HomeGoodsDetailActivity.class).setup().get();
		detail.findViewById(R.id.left_ll).performClick();
		assertTrue(detail.isFinishing());
		mall.findViewById(R.id.ll_left).performClick();
		assertTrue(mall.isFinishing());
	}
}
