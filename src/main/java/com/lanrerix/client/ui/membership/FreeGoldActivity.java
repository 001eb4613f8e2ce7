package com.lanrerix.client.ui.membership;

import android.os.Bundle;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.shop5_sm.R;

/**
 * 签到领金币
 */
public class FreeGoldActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_free_gold);
		((TextView) findViewById(R.id.center)).setText("签到");
	}
}
