/*
 * FrameLayout holding one ViewPager that fills it. setAdapter and notifyDataSetChanged forward to
 * that pager, and callers change pages through getViewPager.
 */
package com.lanrerix.client.component.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** 轮播图: 包着一个 ViewPager, 翻页由界面收到轮播消息时调用 getViewPager().setCurrentItem */
public class TipViewPager extends FrameLayout {

	private final ViewPager viewPager;

	public TipViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewPager = new ViewPager(context);
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	public void setAdapter(PagerAdapter adapter) {
		viewPager.setAdapter(adapter);
	}

	public void notifyDataSetChanged() {
		// Before setAdapter there is no adapter, and the call does nothing.
		if (viewPager.getAdapter() != null) {
			viewPager.getAdapter().notifyDataSetChanged();
		}
	}
}
