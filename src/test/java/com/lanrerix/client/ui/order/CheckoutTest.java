/*
 * Walks through checkout in SubmitOrdersActivity and the screens around it: buy-now and cart
 * entry, address upkeep, refused submits, balance spent with an SMS code, Alipay and WeChat
 * answers, a free order and a gold exchange. checkout sets SubmitOrdersActivity's static fields
 * the way a starting screen would, then opens it. These fields are set again on every call, so no
 * test depends on what an earlier one left. login can first save an address on the server through
 * RequestEditOrAddAddress, and the checkout then shows it. controller keeps the last checkout so
 * one test can run its lifecycle again after another screen closes.
 */
package com.lanrerix.client.ui.order;

import android.app.Activity;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.lanrerix.client.ui.MainActivity;
import com.lanrerix.client.ui.exchange.FreeExchangeActivity;
import com.lanrerix.client.ui.home.HomeGoodsDetailActivity;
import com.lanrerix.client.ui.setting.order.MyOrderActivity;
import com.lanrerix.client.ui.setting.order.OrderDetailActivity;
import com.lanrerix.client.ui.shoppingcart.ReceivingAddressActivity;
import com.lanrerix.client.ui.shoppingcart.SubmitOrdersActivity;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.market.order.data.MyOrder;
import com.lanrerix.platform.request.shopcart.address.RequestEditOrAddAddress;
import com.lanrerix.platform.request.shopcart.address.data.EditorAddAddressItem;
import com.lanrerix.shop5_sm.R;
import com.lanrerix.shop5_sm.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CheckoutTest extends Screens {

	/**
	 * The address test replays this controller's lifecycle once the address form has closed.
	 */
	private ActivityController<SubmitOrdersActivity> controller;

	/** The seed user, with an address when asked, opens the checkout as its starters do. */
	private SubmitOrdersActivity checkout(String mode, String goodsid, boolean address) throws Exception {
		login(address);
		PlatformConfig.setValue("buy_or_exchange", mode);
		SubmitOrdersActivity.goodsid = goodsid;
		// Only goods 1001 carries an item id, 9001; all other goods get an empty one.
		SubmitOrdersActivity.itemid = goodsid.equals("1001") ? "9001" : "";
		SubmitOrdersActivity.if_immediately_buy = "true";
		// -1 clears a payment left over from an earlier test; clicking pay row 1 later gives 2.
		SubmitOrdersActivity.paytypeid = -1;
		controller = open(SubmitOrdersActivity.class, null);
		// Waits for the receiver line, or for the no-address prompt, so the address answer has
		// arrived either way.
		waitText(controller.get(), address ? "收货人:张三" : "您没有详细的收货地址，请添加");
		return controller.get();
	}

	/** The seed user logs in, with an address kept on the server when asked. */
	private void login(boolean address) throws Exception {
		loginAs("13800000001");
		if (address) {
			// The request reads these static fields, so they are set before exec and keep their
			// values afterwards.
			RequestEditOrAddAddress.id = "";
			RequestEditOrAddAddress.realname = "张三";
			RequestEditOrAddAddress.mobile = "13800000001";
			RequestEditOrAddAddress.province = "广东省";
			RequestEditOrAddAddress.city = "深圳市";
			RequestEditOrAddAddress.area = "南山区";
			RequestEditOrAddAddress.address = "科技园1号";
			new RequestEditOrAddAddress(new Answer<EditorAddAddressItem>()).exec();
		}
	}

	private static void pay(Activity screen, int row) {
		ListView list = (ListView) screen.findViewById(R.id.sv_plylist);
		// Builds row's view from the adapter instead of finding it on screen, and clicks its
		// rb_pay.
		list.getAdapter().getView(row, null, list).findViewById(R.id.rb_pay).performClick();
	}

	@Test
	public void buyNowShowsTheOrderAndCountsWithinMaxbuy() throws Exception {
		SubmitOrdersActivity screen = checkout("home", "1001", true);
		waitText(screen, "收货地址：广东省深圳市南山区科技园1号", "兰瑞商城", "明前龙井", "x1", "快递配送", "上门自提",
				"支付宝支付", "微信支付", "96.0");
		// Five taps try to go from one to six; the cap of 5 stops the last one with a toast. One
		// costs 96.0, five 448.0 and four 360.0, so each unit adds 88 on top of a fixed 8.
		for (int i = 0; i < 5; i++) {
			click(screen, R.id.tv_add);
		}
		waitToast("该商品的最大购买数量为：5");
		assertEquals("448.0", text(screen, R.id.tv_total_money));
		click(screen, R.id.tv_reduce);
		assertEquals("360.0", text(screen, R.id.tv_total_money));
		waitText(screen, "x4");
		pay(screen, 1);
		assertEquals(2, SubmitOrdersActivity.paytypeid);
	}

	private HomeGoodsDetailActivity addToCart(String goodsid) throws Exception {
		HomeGoodsDetailActivity.goodsid = goodsid;
		HomeGoodsDetailActivity detail = open(HomeGoodsDetailActivity.class, null).get();
		waitText(detail, goodsid.equals("1004") ? "烟台红富士" : "海南芒果");
		click(detail, R.id.btn_addcart);
		waitText(detail, "去结算");
		return detail;
	}

	@Test
	public void cartCheckoutFromTheGoodsDetailDeductsByShop() throws Exception {
		loginAs("13800000001");
		// Goods from two shops make the checkout group them by shop; ticking the deduction in
		// group 0 takes 2.00 off 110.9, leaving 108.9.
		addToCart("1004");
		HomeGoodsDetailActivity detail = addToCart("2101");
		click(detail, R.id.btn_settle);
		SubmitOrdersActivity screen = next(detail, SubmitOrdersActivity.class);
		waitText(screen, "兰瑞商城", "烟台红富士", "兰瑞水果店", "海南芒果", "可用话费抵扣2.00元", "110.9");
		ExpandableListView goods = (ExpandableListView) screen.findViewById(R.id.sv_orderlist);
		goods.getExpandableListAdapter().getGroupView(0, true, null, goods).findViewById(R.id.cb_settlement_dikou)
				.performClick();
		assertEquals("108.9", text(screen, R.id.tv_total_money));
	}

	@Test
	public void addressesAreKeptAndTheDefaultShowsBackOnTheCheckout() throws Exception {
		// Opens without an address; the form must refuse an empty save, then keep two addresses.
		SubmitOrdersActivity screen = checkout("home", "1004", false);
		click(screen, R.id.tv_addaddress);
		ReceivingAddressActivity form = next(screen, ReceivingAddressActivity.class);
		click(form, R.id.btn_save);
		waitToast("请填写收货人姓名");
		for (String name : new String[] { "张三", "李四" }) {
			type(form, R.id.et_realname, name);
			type(form, R.id.et_mobile, "13800000001");
			type(form, R.id.et_province, "广东省");
			type(form, R.id.et_city, "深圳市");
			type(form, R.id.et_area, "南山区");
			type(form, R.id.et_address, "科技园1号");
			click(form, R.id.btn_save);
			waitText(form, name + "  13800000001");
		}
		ListView list = (ListView) form.findViewById(R.id.lv_address);
		list.performItemClick(null, 1, 1);
		type(form, R.id.et_address, "前海2号");
		click(form, R.id.btn_save);
		waitText(form, "南山区前海2号");
		assertNotInUrls("realname", "mobile", "address");
		// Row 1 becomes the default and row 0 is deleted, so the checkout must come back showing
		// the remaining default with its edited street.
		list.performItemClick(null, 1, 1);
		click(form, R.id.btn_default);
		waitText(form, "李四  13800000001  [默认]");
		list.performItemClick(null, 0, 0);
		click(form, R.id.btn_delete);
		waitToast("删除成功");
		click(form, R.id.left_ll);
		assertTrue(form.isFinishing());
		// Runs the checkout through pause, stop, restart and resume, the callbacks it gets when a
		// screen above it closes.
		controller.pause().stop().restart().resume();
		waitText(screen, "收货人:李四", "收货地址：广东省深圳市南山区前海2号");
	}

	@Test
	public void submitIsRefusedThenGoesOutWithBalanceAndAlipayAnswersUnpaid() throws Exception {
		// Without an address, submit is refused; a checkout with an address is then refused for no
		// payment, then for a ticked balance box with no amount.
		click(checkout("home", "1004", false), R.id.ll_submit);
		waitToast("请添加收货地址");
		SubmitOrdersActivity screen = checkout("home", "1004", true);
		click(screen, R.id.ll_submit);
		waitToast("请选择支付方式");
		pay(screen, 0);
		click(screen, R.id.cb_commission);
		click(screen, R.id.ll_submit);
		waitToast("请输入余额或取消选中");
		// The dot is typed and then overwritten, so the field holds only 5 at submit.
		type(screen, R.id.et_commission_use, ".");
		type(screen, R.id.et_commission_use, "5");
		click(screen, R.id.ll_submit);
		waitToast("请输入验证码");
		click(screen, R.id.tv_com_vertify);
		waitToast("发送成功");
		// Sending the code starts a countdown in the button text; the code is then read from
		// server.state.codes.
		assertTrue(text(screen, R.id.tv_com_vertify).endsWith("秒后重发"));
		type(screen, R.id.et_vertify_code, server.state.codes.get("13800000001"));
		click(screen, R.id.ll_submit);
		// Alipay answers unpaid by default; MyOrderActivity still opens with isbuy false, and
		// after 5 of balance is spent, recommended_fee stands at 3.00.
		waitToast("支付失败");
		assertNotInUrls("code");
		next(screen, MyOrderActivity.class);
		assertFalse(MyOrderActivity.isbuy);
		assertEquals("3.00", server.state.users.get("13800000001").getString("recommended_fee"));
	}

	@Test
	public void alipayPaidByTheTestsOwnCallShowsSuccess() throws Exception {
		SubmitOrdersActivity screen = checkout("home", "1004", true);
		pay(screen, 0);
		// The next PayTask result is 9000, which the checkout counts as paid.
		PayTask.setNextResultStatus("9000");
		click(screen, R.id.ll_submit);
		waitToast("支付成功");
		next(screen, MyOrderActivity.class);
		assertTrue(MyOrderActivity.isbuy);
	}

	@Test
	public void freeOrderOpensMyOrders() throws Exception {
		SubmitOrdersActivity screen = checkout("home", "1101", true);
		// The free order is set to self-pickup; isbuy is cleared first so a value from an earlier
		// test can't pass the final check.
		click(screen, R.id.rb_since);
		pay(screen, 0);
		MyOrderActivity.isbuy = false;
		click(screen, R.id.ll_submit);
		waitToast("购买成功");
		next(screen, MyOrderActivity.class);
		assertTrue(MyOrderActivity.isbuy);
	}

	@Test
	public void weChatAnswersNotPaidAndOnlyTheCheckoutsAnswerIsConfirmed() throws Exception {
		SubmitOrdersActivity screen = checkout("home", "1004", true);
		pay(screen, 1);
		click(screen, R.id.ll_submit);
		waitToast("正常调起支付");
		waitText(next(screen, WXPayEntryActivity.class), "支付失败", "订单未支付");
		// then an unpaid order paid by WeChat from its detail: no confirm of the checkout's order
		OrderDetailActivity.orderid = "5007";
		OrderDetailActivity.order = new MyOrder();
		OrderDetailActivity.order.id = "5007";
		OrderDetailActivity.order.status = "0";
		OrderDetailActivity.order.paytype = "2";
		OrderDetailActivity detail = open(OrderDetailActivity.class, null).get();
		// Clears toasts so the wait below sees only the detail's own start toast and not the
		// checkout's identical one.
		ShadowToast.reset();
		click(detail, R.id.tv_pay);
		waitToast("正常调起支付");
		WXPayEntryActivity answer = next(detail, WXPayEntryActivity.class);
		waitText(answer, "支付失败");
		// a confirm would be back from the local server by now
		Thread.sleep(500);
		// Runs what the main looper holds after the sleep; an empty tv_pay_confirm means no
		// confirm was made for the detail's order.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", text(answer, R.id.tv_pay_confirm));
	}

	@Test
	public void freeExchangeTileExchangesTheGoodsForGold() throws Exception {
		login(true);
		MainActivity main = open(MainActivity.class, null).get();
		waitText(main, "明前龙井");
		// Exchanging costs 10 gold, so user_fee ends at 10.
		click(main, R.id.iv_zhekuo);
		FreeExchangeActivity free = next(main, FreeExchangeActivity.class);
		waitText(free, "帆布购物袋");
		((ListView) free.findViewById(R.id.lv_goods)).performItemClick(null, 1, 1);
		HomeGoodsDetailActivity detail = next(free, HomeGoodsDetailActivity.class);
		waitText(detail, "原价：¥19.00");
		click(detail, R.id.btn_buy);
		SubmitOrdersActivity screen = next(detail, SubmitOrdersActivity.class);
		waitText(screen, "帆布购物袋", "10金币", "立即兑换");
		click(screen, R.id.ll_ordexchange);
		waitToast("兑换成功，兑换码：");
		next(screen, MyOrderActivity.class);
		assertEquals("10", server.state.users.get("13800000001").getString("user_fee"));
	}
}
