package com.lanrerix.client.ui.exchange;

import android.os.Bundle;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.ui.home.HomeFragment_Main;
import com.lanrerix.shop5_sm.R;

/**
 * 商家简介: 标题为商家名 (HomeFragment_Main.name), 显示距离 distance (由调用方设置)
 */
public class BusinessProfileActivity extends BaseActivity {

	public static String distance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_profile);
		((TextView) findViewById(R.id.center)).setText(HomeFragment_Main.name);
		((TextView) findViewById(R.id.tv_distance)).setText("距离" + distance);
	}
}
