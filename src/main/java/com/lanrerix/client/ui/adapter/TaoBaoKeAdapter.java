package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.shop5_sm.R;

import java.util.ArrayList;

/**
 * 淘宝客商品格子: 图片, 名称, 券后价
 */
public class TaoBaoKeAdapter extends BaseAdapter {
	private Context context;
	public ArrayList<ActivityAreaModel> list;

	public TaoBaoKeAdapter(Context context, ArrayList<ActivityAreaModel> list) {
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
		ActivityAreaModel model = list.get(position);
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.taobaoke_item, null);
		}
		ImageLoaderManager.getIntance().display(context, model.pic_url,
				(ImageView) convertView.findViewById(R.id.iv_taobaoke_image), R.drawable.u360, R.drawable.u360);
		((TextView) convertView.findViewById(R.id.tv_taobaoke_title)).setText(model.title);
		((TextView) convertView.findViewById(R.id.tv_taobaoke_price)).setText("¥" + model.coupon_price);
		return convertView;
	}
}
