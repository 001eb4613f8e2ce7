/*
 * Binds each InteractionBodyModel to a grid cell showing an icon from thumb and its title. A null
 * list is treated as empty.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.market.interact.data.InteractionBodyModel;
import com.lanrerix.shop5_sm.R;

import java.util.ArrayList;

/**
 * 互动工具格子: 图标和名称
 */
public class MemberGridAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<InteractionBodyModel> list;

	public MemberGridAdapter(Context context, ArrayList<InteractionBodyModel> list) {
		this.context = context;
		this.list = list;
	}

	public int getCount() {
		return list == null ? 0 : list.size();
	}

	public Object getItem(int position) {
		return list == null ? null : list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Read before the view is prepared. This is safe because getView is only asked for
		// positions below getCount.
		InteractionBodyModel model = list.get(position);
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.membergrid_item, null);
		}
		// The image and title are rebound on every call, so a recycled cell shows the current tool
		// rather than an old one.
		ImageLoaderManager.getIntance().display(context, model.thumb,
				(ImageView) convertView.findViewById(R.id.iv_member_icon), R.drawable.u360, R.drawable.u360);
		((TextView) convertView.findViewById(R.id.tv_member_title)).setText(model.title);
		return convertView;
	}
}
