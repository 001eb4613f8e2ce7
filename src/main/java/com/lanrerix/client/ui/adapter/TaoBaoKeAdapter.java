/*
 * Binds each ActivityAreaModel to a grid cell using its pic_url image and coupon fields. A tap
 * opens the mall package's HomeGoodsDetailActivity, not the home package's one, passing only the
 * goods id through a static field.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.client.ui.mall.HomeGoodsDetailActivity;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.shop5_sm.R;

import java.util.ArrayList;

/**
 * 淘宝客商品格子: 图片, 名称, 券后价, 原价, 券额, 销量; 点一项打开商城的商品详情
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
		final ActivityAreaModel model = list.get(position);
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.taobaoke_item, null);
		}
		// The image comes from pic_url, not from thumb as in the shop list adapter.
		ImageLoaderManager.getIntance().display(context, model.pic_url,
				(ImageView) convertView.findViewById(R.id.iv_taobaoke_image), R.drawable.u360, R.drawable.u360);
		((TextView) convertView.findViewById(R.id.tv_taobaoke_title)).setText(model.title);
		((TextView) convertView.findViewById(R.id.tv_taobaoke_price)).setText("券后¥" + model.coupon_price);
		((TextView) convertView.findViewById(R.id.tv_taobaoke_oldprice)).setText("¥" + model.price);
		((TextView) convertView.findViewById(R.id.tv_taobaoke_quan)).setText("券" + model.quan + "元");
		((TextView) convertView.findViewById(R.id.tv_taobaoke_volume)).setText("已售" + model.volume);
		// The listener is reset on each bind, so a recycled cell opens the goods it currently
		// shows.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// goodsid is written before startActivity because the Intent carries no extras.
				HomeGoodsDetailActivity.goodsid = model.id;
				context.startActivity(new Intent(context, HomeGoodsDetailActivity.class));
			}
		});
		return convertView;
	}
}
