/*
 * Binds recommended goods to grid cells and leaves tap handling to the owner. A tap reports only
 * the position, and the owner resolves the item from the list it passed in.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrerix.client.model.YouLikeaModel;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.shop5_sm.R;

import java.util.ArrayList;

/**
 * "猜你喜欢" 格子: 图片, 名称, 券后价, 原价; 点一项交给 GoodsLikeListener
 */
public class YouLikeAdapter extends BaseAdapter {

	public interface GoodsLikeListener {
		void itemOnClick(int position);
	}

	private Context context;
	private ArrayList<YouLikeaModel> list;
	private GoodsLikeListener listener;

	/**
	 * The listener is used without a null check, so a non-null one is required.
	 */
	public YouLikeAdapter(Context context, ArrayList<YouLikeaModel> list, GoodsLikeListener listener) {
		this.context = context;
		this.list = list;
		this.listener = listener;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		YouLikeaModel model = list.get(position);
		// Inflates only when nothing is recycled; every field, image included, is rebound each
		// call. E.g. coupon_price "9.9" reads "券后¥9.9".
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.youlike_item, null);
		}
		ImageLoaderManager.getIntance().display(context, model.pic_url,
				(ImageView) convertView.findViewById(R.id.iv_youlike_image), R.drawable.u360, R.drawable.u360);
		((TextView) convertView.findViewById(R.id.tv_youlike_title)).setText(model.title);
		((TextView) convertView.findViewById(R.id.tv_youlike_price)).setText("券后¥" + model.coupon_price);
		((TextView) convertView.findViewById(R.id.tv_youlike_oldprice)).setText("¥" + model.price);
		// A new listener per bind captures the current position, so a recycled cell reports the
		// row it shows now.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.itemOnClick(position);
			}
		});
		return convertView;
	}
}
