package com.lanrerix.client.ui.distribution;

import android.os.Bundle;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.shop5_sm.R;

/**
 * 会员中心
 */
public class DistributionNewActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_distribution_new);
		((TextView) findViewById(R.id.center)).setText("会员中心");
	}
}
