package com.lanrerix.client.ui.exchange;

import android.os.Bundle;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.shop5_sm.R;

/**
 * 免费兑换 (由调用方设置 if_shangjia, weid)
 */
public class FreeExchangeActivity extends BaseActivity {

	public static String if_shangjia;
	public static String weid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_free_exchange);
		((TextView) findViewById(R.id.center)).setText("免费兑换");
	}
}
