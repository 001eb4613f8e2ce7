/*
 * Binds each ClientInfo's sender_name to one grid cell. The list is held as passed, not copied.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrerix.platform.request.chatting.data.ClientInfo;
import com.lanrerix.shop5_sm.R;

import java.util.ArrayList;

/**
 * 客服列表: 每个客服的名字
 */
public class CustomerGridAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<ClientInfo> list;

	public CustomerGridAdapter(Context context, ArrayList<ClientInfo> list) {
		this.context = context;
		this.list = list;
	}

	public int getCount() {
		// A null list gives zero cells, so the grid never asks getView for a position.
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
		// Inflates only when no recycled view is offered. The name is rebound on every call, so a
		// reused cell never shows a previous sender.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.customer_grid_item, null);
		}
		TextView tv_name = (TextView) convertView.findViewById(R.id.tv_customer_name);
		tv_name.setText(list.get(position).sender_name);
		return convertView;
	}
}
