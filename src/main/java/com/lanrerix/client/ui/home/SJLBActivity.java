package com.lanrerix.client.ui.home;

import android.os.Bundle;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.shop5_sm.R;

/**
 * 切换商家 (由调用方设置 from_where)
 */
public class SJLBActivity extends BaseActivity {

	public static String from_where;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sjlb);
		((TextView) findViewById(R.id.center)).setText("切换商家");
	}
}
