package com.lanrerix.client.ui.setting.order;

import android.os.Bundle;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.shop5_sm.R;

/**
 * 我的订单 (由调用方设置 isbuy: 刚刚购买成功)
 */
public class MyOrderActivity extends BaseActivity {

	public static boolean isbuy;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order);
		((TextView) findViewById(R.id.center)).setText("我的订单");
	}
}
