package com.lanrerix.client.ui.shoppingcart;

import android.os.Bundle;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.shop5_sm.R;

/**
 * 收货地址
 */
public class ReceivingAddressActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_receiving_address);
		((TextView) findViewById(R.id.center)).setText("收货地址");
	}
}
