/*
 * Lists the user's orders. onStart asks for the order list, and the reply replaces orderlist and
 * rebuilds the row texts in the same order. Because both come from the same reply, a clicked
 * position picks the matching order, which is handed to OrderDetailActivity through its static
 * fields before that screen starts.
 */
package com.lanrerix.client.ui.setting.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.market.order.data.MyOrder;
import com.lanrerix.platform.request.market.order.data.OrderListResult;
import com.lanrerix.shop5_sm.R;

import java.util.ArrayList;

/**
 * 我的订单 (由调用方设置 isbuy: 刚刚购买成功); 点一个订单看它的详情
 */
public class MyOrderActivity extends BaseActivity {

	public static boolean isbuy;
	/**
	 * Indexed by the order's numeric status string: "0" shows 待付款, "1" shows 待发货, and "3" shows
	 * 已完成.
	 */
	private static final String[] STATUS = { "待付款", "待发货", "待收货", "已完成" };
	private IMarketLogic marketLogic;
	private ListView lv_order;
	private ArrayList<MyOrder> orderlist = new ArrayList<MyOrder>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order);
		findViewById(R.id.left_ll).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView) findViewById(R.id.center)).setText("我的订单");
		lv_order = (ListView) findViewById(R.id.lv_order);
		lv_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The static fields are set before startActivity so the detail screen can read
				// them when it is created.
				OrderDetailActivity.orderid = orderlist.get(position).id;
				OrderDetailActivity.order = orderlist.get(position);
				startActivity(new Intent(MyOrderActivity.this, OrderDetailActivity.class));
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The request is sent in onStart rather than onCreate, so the list is fetched again each
		// time the screen becomes visible, for example after returning from the detail screen.
		marketLogic.requestOrderList();
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		marketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		if (msg.what == 1342177342) {
			OrderListResult result = (OrderListResult) msg.obj;
			if (result.code == 1) {
				// The click listener reads this field, so pointing it at the new list keeps the
				// clicked positions matched to the rows below.
				orderlist = result.orderlist;
				ArrayList<String> rows = new ArrayList<String>();
				for (MyOrder order : orderlist) {
					// For example, a status of "1" gives "订单号：<ordersn>  待发货" on the first line,
					// then the rmb string with the price and the creation time on the second line.
					rows.add("订单号：" + order.ordersn + "  " + STATUS[Integer.parseInt(order.status)] + "\n"
							+ getString(R.string.rmb) + order.price + "  " + order.createtime);
				}
				lv_order.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
			} else {
				showToast(result.msg);
			}
		}
	}
}
