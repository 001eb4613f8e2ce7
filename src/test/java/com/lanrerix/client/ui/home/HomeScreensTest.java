/*
 * Follows the screens the home tab opens: the special tile lists, goods detail with its options
 * and comments, goods search, and the merchant switch list. Each test either starts home and
 * follows a tap with next(), or opens a screen alone with HomeTest.open. Static fields such as
 * HomeGoodsDetailActivity.goodsid are set beforehand, since those screens read them when they are
 * created.
 */
package com.lanrerix.client.ui.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.lanrerix.client.ui.exchange.FreeExchangeActivity;
import com.lanrerix.client.ui.exchange.GoodsSearchActivity;
import com.lanrerix.client.ui.shoppingcart.SubmitOrdersActivity;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.shop5_sm.R;

import org.json.JSONArray;
import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HomeScreensTest extends HomeTest {

	@Test
	public void specialTilesListAndPageTheirGoods() throws Exception {
		startHome("明前龙井");
		home.findViewById(R.id.iv_xinpin).performClick();
		View news = next(main.get(), DiscountActivity.class);
		shows(news, "新品上市", "明前龙井", "赣南脐橙", "东北大米");
		// A pull-up on the new-goods list once every goods item is shown toasts that there are no
		// more.
		pull(news.findViewById(R.id.refresh_list), -500);
		toasts("没有更多商品了");
		home.findViewById(R.id.iv_zhekuo).performClick();
		View free = next(main.get(), FreeExchangeActivity.class);
		shows(free, "全部", "热门", "定制保温杯", "小米充电宝");
		((ViewGroup) free.findViewById(R.id.ll_menu)).getChildAt(2).performClick();
		shows(free, "帆布购物袋", "!定制保温杯");
	}

	@Test
	public void goodsRowOpensTheDetailWhichAddsToCartAndBuys() throws Exception {
		startHome("明前龙井");
		ListView goods = (ListView) home.findViewById(R.id.product_list);
		goods.getAdapter().getView(0, null, goods).performClick();
		View detail = next(main.get(), HomeGoodsDetailActivity.class);
		shows(detail, "明前龙井", "会员价：¥88.00", "500g ¥168.00", "茶香浓郁，回甘明显");
		((RadioGroup) detail.findViewById(R.id.rg_options)).getChildAt(1).performClick();
		detail.findViewById(R.id.btn_addcart).performClick();
		toasts("已加入购物车");
		detail.findViewById(R.id.btn_buy).performClick();
		started(screen, SubmitOrdersActivity.class);
		assertEquals("1001/9002/true/home", SubmitOrdersActivity.goodsid + "/" + SubmitOrdersActivity.itemid + "/"
				+ SubmitOrdersActivity.if_immediately_buy + "/" + PlatformConfig.getString("buy_or_exchange"));
	}

	@Test
	public void goodsWithOptionsIsRefusedWithoutAChoice() throws Exception {
		loginAs("13800000001");
		// Opened alone with no option chosen, buy is refused with a toast and no screen is
		// started.
		HomeGoodsDetailActivity.goodsid = "1001";
		View detail = open(HomeGoodsDetailActivity.class, null);
		shows(detail, "250g ¥88.00");
		detail.findViewById(R.id.btn_buy).performClick();
		toasts("请选择商品规格");
		assertEquals(null, shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void aRecycledCommentRowShowsItsOwnAvatarAndPictures() throws Exception {
		String c1 = "http://203.0.113.10/img/c1.png";
		// Comment 3 gets an empty avatar and the same picture three times before the detail loads.
		server.seed.getJSONArray("goods_comments").getJSONObject(3).put("headimage", "").put("picture", new JSONArray().put(c1).put(c1).put(c1));
		loginAs("13800000001");
		HomeGoodsDetailActivity.goodsid = "1001";
		ListView comments = (ListView) open(HomeGoodsDetailActivity.class, null).findViewById(R.id.lv_comment);
		shows(comments, "茶香浓郁，回甘明显");
		// Row 0 is built first and passed as convertView for row 3, so whatever row 3 shows for
		// its avatar and second picture must come from its own data.
		View row = comments.getAdapter().getView(3, comments.getAdapter().getView(0, null, comments), comments);
		assertEquals(View.VISIBLE, row.findViewById(R.id.iv_user_pic).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.iv_photo2).getVisibility());
	}

	@Test
	public void searchListsTheShopsMatchingGoods() throws Exception {
		startHome("明前龙井");
		home.findViewById(R.id.rl_goodssearch).performClick();
		View search = next(main.get(), GoodsSearchActivity.class);
		((EditText) search.findViewById(R.id.et_search)).setText("脐橙");
		search.findViewById(R.id.btn_search).performClick();
		shows(search, "赣南脐橙", "!明前龙井");
	}

	@Test
	public void emptyKeywordIsRefused() throws Exception {
		open(GoodsSearchActivity.class, null).findViewById(R.id.btn_search).performClick();
		toasts("请输入搜索关键字");
	}

	@Test
	public void switchMerchantListsAddsAndSwitches() throws Exception {
		startHome("兰瑞商城");
		home.findViewById(R.id.save_userinfo_btn).performClick();
		View sjlb = next(main.get(), SJLBActivity.class);
		shows(sjlb, "兰瑞商城（当前）");
		((EditText) sjlb.findViewById(R.id.et_card)).setText("800002");
		((EditText) sjlb.findViewById(R.id.et_password)).setText("222222");
		sjlb.findViewById(R.id.btn_add).performClick();
		shows(sjlb, "兰瑞水果店");
		// The card password typed in must not appear in any request URL.
		assertNotInUrls("ka_pass");
		((ListView) sjlb.findViewById(R.id.lv_business)).performItemClick(null, 1, 1);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return screen.isFinishing();
			}
		});
		main.pause().stop().start().resume();
		shows(home, "兰瑞水果店", "海南芒果");
	}
}
