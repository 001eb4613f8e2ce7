package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrerix.client.model.MallModel;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.shop5_sm.R;

import java.util.ArrayList;

/**
 * 商城格子: 图标和名称
 */
public class MallGridAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<MallModel> list;

	public MallGridAdapter(Context context, ArrayList<MallModel> list) {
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
		MallModel model = list.get(position);
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.mallgrid_item, null);
		}
		ImageLoaderManager.getIntance().display(context, model.thumb,
				(ImageView) convertView.findViewById(R.id.iv_mall_icon), R.drawable.u360, R.drawable.u360);
		((TextView) convertView.findViewById(R.id.tv_mall_name)).setText(model.name);
		return convertView;
	}
}
