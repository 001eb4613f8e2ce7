/*
 * Fills one page of the category/tool grid; each cell shows an icon loaded from thumb and a label.
 * The list is held by reference, not copied, and must be non-null because getCount calls size on
 * it directly.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrerix.client.model.HomeCategoryModel;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.shop5_sm.R;

import java.util.ArrayList;

/** 分类/工具九宫格的一页: 图标和名称 (title, 没有时用 name) */
public class HomeGridAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<HomeCategoryModel> list;

	public HomeGridAdapter(Context context, ArrayList<HomeCategoryModel> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates only when no cell is recycled. Both the label and the image are set on every
		// call, so a reused cell is fully overwritten.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.home_grid, null);
		}
		HomeCategoryModel model = list.get(position);
		TextView tv = (TextView) convertView.findViewById(R.id.grid_tv);
		// When StringUtil.isEmpty reports the title as empty, name is shown instead; otherwise the
		// title wins even if name is also set.
		tv.setText(StringUtil.isEmpty(model.title) ? model.name : model.title);
		ImageLoaderManager.getIntance().display(context, model.thumb,
				(ImageView) convertView.findViewById(R.id.grid_iv), R.drawable.u360, R.drawable.u360);
		return convertView;
	}
}
