/*
 * Highlights the page dot that matches the selected grid page. The dot row comes either from the
 * constructor or, by tag, from a live fragment's static self.
 */
package com.lanrerix.client.ui.adapter;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.lanrerix.client.ui.exchange.ExchangeFragment;
import com.lanrerix.client.ui.home.HomeFragment;
import com.lanrerix.shop5_sm.R;

/**
 * 九宫格翻页时移动页码圆点。tag 决定动哪个界面的圆点: "exchange" 为兑换页, "home" 为首页,
 * 各页各有自己的圆点。也可直接交给它要动的圆点 (互动页)。
 */
public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

	private String tag;
	private LinearLayout dots;

	public MyOnPageChangeListener(String tag) {
		this.tag = tag;
	}

	public MyOnPageChangeListener(LinearLayout dots) {
		this.dots = dots;
	}

	@Override
	public void onPageSelected(int position) {
		// Dots passed to the constructor win. Tag "exchange" reads ExchangeFragment.self, and any
		// other tag, null included, reads HomeFragment.self. With tag "exchange" and no live
		// ExchangeFragment, nothing changes.
		LinearLayout dots = this.dots;
		if (dots == null && "exchange".equals(tag)) {
			if (ExchangeFragment.self != null) {
				dots = ExchangeFragment.self.ll_vp_selected_index;
			}
		} else if (dots == null && HomeFragment.self != null) {
			dots = HomeFragment.self.ll_vp_selected_index;
		}
		if (dots == null) {
			return;
		}
		// E.g. with three dots and position 1, child 1 gets page_control01 and children 0 and 2
		// get page_control02. A position past the last dot leaves none highlighted.
		for (int i = 0; i < dots.getChildCount(); i++) {
			dots.getChildAt(i).setBackgroundResource(i == position ? R.drawable.page_control01 : R.drawable.page_control02);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
