/*
 * Binds shop goods rows through a ViewHolder cached in each row's tag, so findViewById runs once
 * per inflated row. A tap hands the row's id and title to HomeGoodsDetailActivity through its
 * static fields, marks the source as "home", and then starts it.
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
import com.lanrerix.client.ui.home.HomeGoodsDetailActivity;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.shop5_sm.R;

import java.util.ArrayList;

/**
 * 店铺首页的商品列表: 图片, 名称, 会员价; 点一行打开该商品的详情
 */
public class HomeListAdapter extends BaseAdapter {
	private Context context;
	public ArrayList<ActivityAreaModel> list;

	public HomeListAdapter(Context context, ArrayList<ActivityAreaModel> list) {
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
		// The holder is created only along with a freshly inflated row and stored as its tag;
		// recycled rows read it back.
		ViewHolder vh = null;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = View.inflate(context, R.layout.homelist_item, null);
			vh.iv = (ImageView) convertView.findViewById(R.id.iv_homelist_image);
			vh.title = (TextView) convertView.findViewById(R.id.tv_homelist_title);
			vh.price = (TextView) convertView.findViewById(R.id.tv_homelist_price);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		ImageLoaderManager.getIntance().display(context, model.thumb, vh.iv, R.drawable.u360, R.drawable.u360);
		vh.title.setText(model.title);
		vh.price.setText("会员价：" + model.marketprice);
		// The listener is replaced on every bind, so a recycled row opens the goods it shows now,
		// not the one it first displayed.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The static fields are written before startActivity because the values travel
				// only through them; the Intent carries no extras.
				HomeGoodsDetailActivity.goodsid = model.id;
				HomeGoodsDetailActivity.goodsname = model.title;
				HomeGoodsDetailActivity.type = "home";
				context.startActivity(new Intent(context, HomeGoodsDetailActivity.class));
			}
		});
		return convertView;
	}

	private class ViewHolder {
		public ImageView iv;
		public TextView title, price;
	}
}
