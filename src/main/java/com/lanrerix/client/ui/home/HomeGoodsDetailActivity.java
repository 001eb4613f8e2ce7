package com.lanrerix.client.ui.home;

import android.os.Bundle;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.shop5_sm.R;

/**
 * 店铺商品详情 (由调用方设置 goodsid, goodsname, type), 标题为 goodsname
 */
public class HomeGoodsDetailActivity extends BaseActivity {

	public static String goodsid;
	public static String goodsname;
	public static String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_goods_detail);
		((TextView) findViewById(R.id.center)).setText(goodsname);
	}
}
