package com.lanrerix.shop5_sm.wxapi;

import android.os.Bundle;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.shop5_sm.R;

/**
 * 微信支付的结果页 (微信回调到 <包名>.wxapi.WXPayEntryActivity; 由调用方设置 TYPE)
 */
public class WXPayEntryActivity extends BaseActivity {

	public static String TYPE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wxpay_entry);
		((TextView) findViewById(R.id.center)).setText("支付结果");
	}
}
