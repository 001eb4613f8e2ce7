package com.lanrerix.client.ui.registershop;

import android.os.Bundle;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.shop5_sm.R;

/**
 * 我要开店, 第一步
 */
public class Register_shop_first extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_shop_first);
		((TextView) findViewById(R.id.center)).setText("我要开店");
	}
}
