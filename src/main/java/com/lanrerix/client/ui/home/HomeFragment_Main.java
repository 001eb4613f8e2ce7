/*
 * Hosts HomeFragment as the merchant-mode shop page, titled with the static name, and clears the
 * shangjia flag when it closes.
 */
package com.lanrerix.client.ui.home;

import android.os.Bundle;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.shop5_sm.R;

/**
 * 商家模式的店铺首页: 装着 HomeFragment (PlatformConfig 的 shangjia 为 "1", 店铺为 belong_to_weid);
 * 调用方设置商家名 name。关闭时退出商家模式 (shangjia 为 "0"), 首页标签重新显示用户自己的店铺
 */
public class HomeFragment_Main extends BaseActivity {

	public static String name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_main);
		setTitle(name);
		// Adds the fragment only on first creation. After recreation the fragment manager restores
		// the existing one, so no second copy is stacked.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().replace(R.id.fl_home, new HomeFragment()).commit();
		}
	}

	@Override
	public void finish() {
		// Reset before finishing so that screens opened afterwards are back in normal mode.
		PlatformConfig.setValue("shangjia", "0");
		super.finish();
	}
}
