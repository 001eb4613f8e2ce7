/*
 * Tests the order list, order detail and after-sales screens, each after logging in the seed user.
 * OrderDetailActivity and ReturnGoodsActivity take their order and goods from static fields. Tests
 * set those fields before open, and after clicking a row they read them back to check what was
 * passed on.
 */
package com.lanrerix.client.ui.order;

import android.widget.ListView;

import com.lanrerix.client.ui.setting.order.ExpressQueryActivity;
import com.lanrerix.client.ui.setting.order.MyOrderActivity;
import com.lanrerix.client.ui.setting.order.OrderDetailActivity;
import com.lanrerix.client.ui.setting.order.ReturnGoodsActivity;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.shop5_sm.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OrdersTest extends Screens {

	@Test
	public void myOrdersOpenTheDetailWhereAnUnpaidOrderPaysWithAlipay() throws Exception {
		loginAs("13800000001");
		// the Alipay keys an earlier checkout kept
		PlatformConfig.setValue("rsa_private", server.seed.getJSONObject("order_payment").getString("private_key"));
		MyOrderActivity list = open(MyOrderActivity.class, null).get();
		waitText(list, "订单号：SM20180412001  待付款", "订单号：SM20180410001  待发货", "￥135.90  2018-04-01 09:30");
		((ListView) list.findViewById(R.id.lv_order)).performItemClick(null, 0, 0);
		OrderDetailActivity detail = next(list, OrderDetailActivity.class);
		assertEquals("5007", OrderDetailActivity.orderid);
		waitText(detail, "SM20180412001", "去付款");
		click(detail, R.id.tv_pay);
		waitToast("支付失败");
	}

	@Test
	public void orderDetailShowsTheOrderItsExpressAndOpensAfterSales() throws Exception {
		loginAs("13800000001");
		OrderDetailActivity.orderid = "5001";
		OrderDetailActivity.order = new com.lanrerix.platform.request.market.order.data.MyOrder();
		// With status 3, the goods row opens after-sales with goods 7001 and case_type 3.
		OrderDetailActivity.order.status = "3";
		OrderDetailActivity detail = open(OrderDetailActivity.class, null).get();
		waitText(detail, "张三", "13800000001", "广东省深圳市南山区科技园1号", "兰瑞商城", "SM20180401001", "明前龙井",
				"烟台红富士", "顺丰速运", "支付宝支付", "SF1000000001", "￥8.00", "￥135.90", "下单时间：2018-04-01 09:30");
		click(detail, R.id.tv_express_query);
		waitText(next(detail, ExpressQueryActivity.class), "快递公司：顺丰速运", "快递单号：SF1000000001",
				"快件已签收，签收人：本人");
		ListView goods = (ListView) detail.findViewById(R.id.lv_orderlist);
		// Clicks a row view built from the adapter, not the one on screen.
		goods.getAdapter().getView(0, null, goods).performClick();
		next(detail, ReturnGoodsActivity.class);
		assertEquals("7001", ReturnGoodsActivity.goods_id);
		assertEquals("3", ReturnGoodsActivity.case_type);
		click(detail, R.id.left_ll);
		assertTrue(detail.isFinishing());
	}

	@Test
	public void afterSalesRefusesWhatTheCodeRefusesThenSends() throws Exception {
		loginAs("13800000001");
		// an unpaid order's goods row sets no case type
		ReturnGoodsActivity.goods_id = "7007";
		ReturnGoodsActivity.case_type = "";
		ReturnGoodsActivity screen = open(ReturnGoodsActivity.class, null).get();
		click(screen, R.id.btn_submit);
		waitToast("请选择服务类型");
		click(screen, R.id.tv_return_money);
		click(screen, R.id.btn_submit);
		waitToast("请填写原因");
		// Goods 7007 is refused with the can't-return toast. Changing the statics while the screen
		// is open then makes the next submit go through and finish the screen, so the screen reads
		// them when submit is tapped.
		type(screen, R.id.et_return_reason, " 不想要了 ");
		click(screen, R.id.btn_submit);
		waitToast("该商品不可退货退款，请联系客服");
		ReturnGoodsActivity.goods_id = "7001";
		ReturnGoodsActivity.case_type = "3";
		click(screen, R.id.btn_submit);
		waitToast("售后申请已提交，请等待商家处理");
		assertTrue(screen.isFinishing());
	}
}
