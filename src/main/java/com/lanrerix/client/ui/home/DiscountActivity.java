package com.lanrerix.client.ui.home;

import android.os.Bundle;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.shop5_sm.R;

/**
 * 专区商品 (由调用方设置 field, shoptype, titlestr, weid, platform), 标题为 titlestr
 */
public class DiscountActivity extends BaseActivity {

	public static String field;
	public static String shoptype;
	public static String titlestr;
	public static String weid;
	public static String platform;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discount);
		((TextView) findViewById(R.id.center)).setText(titlestr);
	}
}
