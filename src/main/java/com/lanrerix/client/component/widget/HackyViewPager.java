/*
 * ViewPager subclass with only the inflation constructor, so it behaves exactly like ViewPager.
 */
package com.lanrerix.client.component.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** 图片浏览用的 ViewPager */
public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
