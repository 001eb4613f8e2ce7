package com.lanrerix.client.ui.home;

import android.os.Bundle;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.shop5_sm.R;

/**
 * 分类商品 (由调用方设置 typeid, shoptype, listname, page, longitude, latitude), 标题为 listname
 */
public class HomeGoodsListActivtiy extends BaseActivity {

	public static String typeid;
	public static String shoptype;
	public static String listname;
	public static int page;
	public static Double longitude;
	public static Double latitude;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_goods_list);
		((TextView) findViewById(R.id.center)).setText(listname);
	}
}
