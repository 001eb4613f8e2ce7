package com.lanrerix.client.ui.exchange;

import android.os.Bundle;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.shop5_sm.R;

/**
 * 搜索店铺商品
 */
public class GoodsSearchActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_search);
		((TextView) findViewById(R.id.center)).setText("搜索商品");
	}
}
