/*
 * Binds each ChangeGoodsModel to a display-only row and holds the list passed in without copying
 * it. A null list shows nothing.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrerix.client.model.ChangeGoodsModel;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.shop5_sm.R;

import java.util.ArrayList;

/**
 * 兑换结算的商品: 图片, 名称, 规格, 数量, 所需金币
 */
public class SettlementExchangeAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<ChangeGoodsModel> changelist;

	public SettlementExchangeAdapter(Context context, ArrayList<ChangeGoodsModel> changelist) {
		this.context = context;
		this.changelist = changelist;
	}

	public int getCount() {
		return changelist == null ? 0 : changelist.size();
	}

	public Object getItem(int position) {
		return changelist == null ? null : changelist.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Fetched before inflation, which is safe because getView is only called for positions
		// below getCount.
		ChangeGoodsModel model = changelist.get(position);
		// Inflates only when no row is recycled. All five fields are rebound each time, so a
		// reused row holds no stale goods. E.g. total "3" and credit "100" show as "x3" and
		// "100金币".
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.settlement_exchange_item, null);
		}
		ImageLoaderManager.getIntance().display(context, model.thumb,
				(ImageView) convertView.findViewById(R.id.iv_exchange_image), R.drawable.u360, R.drawable.u360);
		((TextView) convertView.findViewById(R.id.tv_exchange_title)).setText(model.title);
		((TextView) convertView.findViewById(R.id.tv_exchange_option)).setText(model.optionname);
		((TextView) convertView.findViewById(R.id.tv_exchange_num)).setText("x" + model.total);
		((TextView) convertView.findViewById(R.id.tv_exchange_credit)).setText(model.credit + "金币");
		return convertView;
	}
}
