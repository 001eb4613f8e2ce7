/*
 * Serves banner pages from one of two lists, chosen once in the constructor: topList when type is
 * "home", adList for any other type, null included. Each page is a new ImageView loaded from the
 * item's thumb, or from img if thumb is empty. A tap reports the page position to the listener.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanrerix.client.component.callback.PagerCallback;
import com.lanrerix.client.model.AdModel;
import com.lanrerix.client.model.HomeTopModel;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.ad.data.AdItem;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.shop5_sm.R;

import java.util.ArrayList;

/**
 * 轮播图的页: type 为 "home" 时显示 topList (首页、兑换、商城的顶部广告), 否则显示 adList (互动页的广告)。
 * 点一页回调 PagerCallback.onClick(位置)。
 */
public class KeyboardAdapter extends PagerAdapter {

	private Context context;
	private ArrayList<? extends AdItem> list;
	private PagerCallback listener;

	public KeyboardAdapter(Context context, ArrayList<HomeTopModel> topList, ArrayList<AdModel> adList, String type) {
		this.context = context;
		// Only the chosen list is kept, and there is no setter for it, so switching sources needs
		// a new adapter.
		this.list = "home".equals(type) ? topList : adList;
	}

	public void setListener(PagerCallback listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		AdItem item = list.get(position);
		ImageView iv = new ImageView(context);
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		ImageLoaderManager.getIntance().display(context, StringUtil.isEmpty(item.thumb) ? item.img : item.thumb,
				iv, R.drawable.u360, R.drawable.u360);
		// Taps made before setListener, or while the listener is null, are ignored.
		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(position);
				}
			}
		});
		container.addView(iv);
		return iv;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes ViewPager destroy and rebuild every page on notifyDataSetChanged, so
		// changes to the list contents are always redrawn.
		return POSITION_NONE;
	}
}
