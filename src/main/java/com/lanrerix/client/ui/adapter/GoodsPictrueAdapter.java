/*
 * Pages through picture URLs, creating a fresh ImageView per page for the loader to fill. The same
 * u360 drawable is passed for both fallback images.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.shop5_sm.R;

import java.util.ArrayList;

/**
 * 商品图片的翻页: 每页一张图
 */
public class GoodsPictrueAdapter extends PagerAdapter {
	private Context context;
	private ArrayList<String> piclist;

	public GoodsPictrueAdapter(Context context, ArrayList<String> piclist) {
		this.context = context;
		this.piclist = piclist;
	}

	@Override
	public int getCount() {
		return piclist == null ? 0 : piclist.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the ImageView itself as the page key, so an identity comparison
		// is enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView iv = new ImageView(context);
		iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
		ImageLoaderManager.getIntance().display(context, piclist.get(position), iv,
				R.drawable.u360, R.drawable.u360);
		container.addView(iv);
		return iv;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the view added in instantiateItem. Nothing is cached, so a page that is
		// revisited is rebuilt and its image loaded again.
		container.removeView((View) object);
	}
}
