package com.lanrerix.client.ui.setting.order;

import android.os.Bundle;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.shop5_sm.R;

/**
 * 物流查询 (由调用方设置 orderid)
 */
public class ExpressQueryActivity extends BaseActivity {

	public static String orderid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_express_query);
		((TextView) findViewById(R.id.center)).setText("物流查询");
	}
}
