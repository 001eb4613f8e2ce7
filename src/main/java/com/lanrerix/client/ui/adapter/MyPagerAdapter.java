/*
 * Turns a prepared list of GridViews into pages. Each position reuses the same GridView object,
 * which is added when shown and removed when the pager drops it.
 */
package com.lanrerix.client.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;

/** 九宫格分页: 每页一个 GridView */
public class MyPagerAdapter extends PagerAdapter {

	private ArrayList<GridView> grids;

	public MyPagerAdapter(ArrayList<GridView> grids) {
		this.grids = grids;
	}

	@Override
	public int getCount() {
		// grids must be non-null; its size fixes the page count.
		return grids.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(grids.get(position));
		return grids.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
