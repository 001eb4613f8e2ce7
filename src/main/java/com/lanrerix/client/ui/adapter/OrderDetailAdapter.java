package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrerix.client.model.OrderGoodsModel;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.shop5_sm.R;

import java.util.ArrayList;

/**
 * 订单详情的商品: 图片, 名称, 规格, 数量, 单价
 */
public class OrderDetailAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<OrderGoodsModel> goodslist;

	public OrderDetailAdapter(Context context, ArrayList<OrderGoodsModel> goodslist) {
		this.context = context;
		this.goodslist = goodslist;
	}

	public int getCount() {
		return goodslist == null ? 0 : goodslist.size();
	}

	public Object getItem(int position) {
		return goodslist == null ? null : goodslist.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderGoodsModel model = goodslist.get(position);
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.orderdetail_item, null);
		}
		ImageLoaderManager.getIntance().display(context, model.thumb,
				(ImageView) convertView.findViewById(R.id.iv_orderdetail_image), R.drawable.u360, R.drawable.u360);
		((TextView) convertView.findViewById(R.id.tv_orderdetail_title)).setText(model.title);
		((TextView) convertView.findViewById(R.id.tv_orderdetail_option)).setText(model.optionname);
		((TextView) convertView.findViewById(R.id.tv_orderdetail_num)).setText("x" + model.total);
		((TextView) convertView.findViewById(R.id.tv_orderdetail_price)).setText("¥" + model.marketprice);
		return convertView;
	}
}
