/*
 * Lists the goods of the order open in OrderDetailActivity. A tap passes the goods id and an
 * after-sale case to ReturnGoodsActivity through its static fields, then starts it.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrerix.client.model.OrderGoodsModel;
import com.lanrerix.client.ui.setting.order.OrderDetailActivity;
import com.lanrerix.client.ui.setting.order.ReturnGoodsActivity;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.shop5_sm.R;

import java.util.ArrayList;

/**
 * 订单详情的商品: 图片, 名称, 规格, 数量, 单价; 点一个商品申请售后。
 * 售后的情形 case_type 即订单的状态 (1 待发货, 2 待收货, 3 已完成), 未付款的订单 (0) 为空, 不可售后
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
		final OrderGoodsModel model = goodslist.get(position);
		// Every label and the image are set on each call, so a recycled row never keeps a previous
		// item's data.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.orderdetail_item, null);
		}
		ImageLoaderManager.getIntance().display(context, model.thumb,
				(ImageView) convertView.findViewById(R.id.iv_orderdetail_image), R.drawable.u360, R.drawable.u360);
		((TextView) convertView.findViewById(R.id.tv_orderdetail_title)).setText(model.title);
		((TextView) convertView.findViewById(R.id.tv_orderdetail_option)).setText(model.optionname);
		((TextView) convertView.findViewById(R.id.tv_orderdetail_num)).setText("x" + model.total);
		((TextView) convertView.findViewById(R.id.tv_orderdetail_price)).setText("¥" + model.marketprice);
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The order is read at tap time, not at bind time, so the current
				// OrderDetailActivity.order is used. With no order, the status counts as "0".
				String status = OrderDetailActivity.order == null ? "0" : OrderDetailActivity.order.status;
				ReturnGoodsActivity.goods_id = model.id;
				// Status "0" yields an empty case_type; any other status passes through unchanged,
				// e.g. "2" gives case_type "2".
				ReturnGoodsActivity.case_type = status.equals("0") ? "" : status;
				// Both static fields are set before the start because the Intent itself carries no
				// extras.
				context.startActivity(new Intent(context, ReturnGoodsActivity.class));
			}
		});
		return convertView;
	}
}
