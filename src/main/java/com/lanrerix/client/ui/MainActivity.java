/*
 * On start, checks for a stored token and sends the user to login if there is none. Otherwise it
 * runs three bottom tabs that share one content container. Each tab's fragment is built the first
 * time the tab is selected and afterwards is only hidden or shown, so its state survives
 * switching. current tracks which tab is visible.
 */
package com.lanrerix.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.ui.exchange.ExchangeFragment;
import com.lanrerix.client.ui.home.HomeFragment;
import com.lanrerix.client.ui.login.LoginActivity;
import com.lanrerix.client.ui.membership.VKMemFragment;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.shop5_sm.R;

/**
 * 启动页: 底部三个标签 (首页、兑换、互动), 每个标签第一次选中时建立它的 Fragment, 之后切换只显示/隐藏。
 * 没有保存的 token 时先打开登录页。
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Indexed like tabs: 0 home, 1 exchange, 2 the VKMemFragment tab. A null slot means that tab
	 * was never opened.
	 */
	private Fragment[] fragments = new Fragment[3];
	private TextView[] tabs;
	/**
	 * -1 means nothing is shown yet, so the first showTab has nothing to hide.
	 */
	private int current = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (StringUtil.isEmpty(PlatformConfig.getString("token"))) {
			startActivity(new Intent(this, LoginActivity.class));
			// finish and return stop the rest of onCreate, so the layout and tabs are never set up
			// without a token.
			finish();
			return;
		}
		setContentView(R.layout.activity_main);
		tabs = new TextView[] { (TextView) findViewById(R.id.tab_home),
				(TextView) findViewById(R.id.tab_exchange), (TextView) findViewById(R.id.tab_hudong) };
		for (TextView tab : tabs) {
			tab.setOnClickListener(this);
		}
		showTab(0);
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < tabs.length; i++) {
			if (tabs[i] == v) {
				showTab(i);
			}
		}
	}

	private void showTab(int index) {
		// Re-tapping the visible tab does nothing, rather than committing an empty transaction.
		if (index == current) {
			return;
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (current >= 0) {
			ft.hide(fragments[current]);
		}
		if (fragments[index] == null) {
			fragments[index] = index == 0 ? new HomeFragment() : index == 1 ? new ExchangeFragment() : new VKMemFragment();
			ft.add(R.id.main_content, fragments[index]);
		} else {
			ft.show(fragments[index]);
		}
		ft.commit();
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setTextColor(getResources().getColor(i == index ? R.color.red : R.color.black));
		}
		current = index;
	}
}
