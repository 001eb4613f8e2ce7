/*
 * Lists merchants from WechatsListModel entries in the exchangegoodslist layout: thumbnail, name,
 * star rating, optional distance, three badges, and the goods prices, credit and area-tagged
 * title. Rows are reused through a ViewHolder held in the view's tag, so each bind sets or clears
 * every view. Clicking a row records the merchant before opening BusinessProfileActivity. Its name
 * goes into a static field of HomeFragment_Main, its belong_to_weid and a "shangjia" value of "1"
 * go into PlatformConfig, and its distance goes into a static field of BusinessProfileActivity.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanrerix.client.model.WechatsListModel;
import com.lanrerix.client.ui.exchange.BusinessProfileActivity;
import com.lanrerix.client.ui.home.HomeFragment_Main;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.shop5_sm.R;

import java.util.ArrayList;

public class ExchangeGoodsAdapter extends BaseAdapter {
	private Context context;

	public ArrayList<WechatsListModel> exchangegoodlist;

	public ExchangeGoodsAdapter(Context context,
			ArrayList<WechatsListModel> exchangegoodlist) {
		this.context = context;

		this.exchangegoodlist = exchangegoodlist;

	}

	public int getCount() {
		return exchangegoodlist == null ? 0 : exchangegoodlist.size();
	}

	public Object getItem(int position) {
		return exchangegoodlist == null ? null : exchangegoodlist
				.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final WechatsListModel shangjia = exchangegoodlist.get(position);
		ViewHolder vh = null;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = View.inflate(context, R.layout.exchangegoodslist,
					null);
			vh.iv_find_image = (ImageView) convertView
					.findViewById(R.id.iv_find_image);
			vh.tv_find_title = (TextView) convertView
					.findViewById(R.id.tv_find_title);
			vh.iv_find_fang1 = (ImageView) convertView
					.findViewById(R.id.iv_find_fang1);
			vh.iv_find_fang2 = (ImageView) convertView
					.findViewById(R.id.iv_find_fang2);
			vh.iv_find_fang3 = (ImageView) convertView
					.findViewById(R.id.iv_find_fang3);
			vh.tv_find_adress = (TextView) convertView
					.findViewById(R.id.tv_find_adress);
			vh.tv_find_juli = (TextView) convertView
					.findViewById(R.id.tv_find_juli);
			vh.rb_find = (RatingBar) convertView.findViewById(R.id.rb_find);
			vh.tv_find_vipprice = (TextView) convertView
					.findViewById(R.id.tv_find_vipprice);
			vh.tv_find_price = (TextView) convertView
					.findViewById(R.id.tv_find_price);
			vh.tv_give = (TextView) convertView.findViewById(R.id.tv_give);

			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		ImageLoaderManager.getIntance().display(context, shangjia.thumb,
				vh.iv_find_image, R.drawable.u360, R.drawable.u360);
		vh.tv_find_title.setText(shangjia.name);
		// star is parsed with Float.valueOf, so it must be a numeric string such as "4.5". A null
		// or non-numeric value throws, and the row is not built.
		vh.rb_find.setRating(Float.valueOf(shangjia.star));

		// The distance line is hidden when StringUtil.isEmpty reports the value empty. Otherwise
		// it is shown with a fixed prefix before the distance.
		if (!StringUtil.isEmpty(shangjia.distance)) {
			vh.tv_find_juli.setVisibility(View.VISIBLE);
			vh.tv_find_juli.setText("距离" + shangjia.distance);
		} else {
			vh.tv_find_juli.setVisibility(View.GONE);
		}
		// Each of the three flags must be non-null. Only the exact string "1" shows its badge, so
		// "0", "" or "true" all hide it.
		if (shangjia.is_credit.equals("1")) {
			vh.iv_find_fang1.setVisibility(View.VISIBLE);
		} else {
			vh.iv_find_fang1.setVisibility(View.GONE);
		}
		if (shangjia.is_dikou.equals("1")) {
			vh.iv_find_fang2.setVisibility(View.VISIBLE);
		} else {
			vh.iv_find_fang2.setVisibility(View.GONE);
		}
		if (shangjia.is_discount.equals("1")) {
			vh.iv_find_fang3.setVisibility(View.VISIBLE);
		} else {
			vh.iv_find_fang3.setVisibility(View.GONE);
		}
		// The prices and credit are written when non-empty and cleared otherwise, as a recycled row
		// still holds another merchant's.
		if (!StringUtil.isEmpty(shangjia.goods_marketprice)) {
			vh.tv_find_vipprice
					.setText("￥" + shangjia.goods_marketprice);
		} else {
			vh.tv_find_vipprice.setText("");
		}
		if (!StringUtil.isEmpty(shangjia.goods_productprice))
			vh.tv_find_price.setText("原价" + shangjia.goods_productprice);
		else
			vh.tv_find_price.setText("");

		// The address line is the goods title, prefixed with the business area in brackets when
		// that area is non-null and non-empty; for example, area "North" and title "Set" give
		// "[North]Set". An empty title clears the line whatever the area.
		if (!StringUtil.isEmpty(shangjia.goods_title)) {
			if (shangjia.businessArea != null
					&& !shangjia.businessArea.equals("")) {
				vh.tv_find_adress.setText("["
						+ shangjia.businessArea + "]"
						+ shangjia.goods_title);
			} else {
				vh.tv_find_adress.setText(shangjia.goods_title);
			}

		} else {
			vh.tv_find_adress.setText("");
		}

		if (!StringUtil.isEmpty(shangjia.goods_credit))
			vh.tv_give.setText(shangjia.goods_credit
					+ "金币");
		else
			vh.tv_give.setText("");

		// The listener is replaced on each bind, so a reused row acts for the merchant it now
		// shows. The shared values are written before the activity is started.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				HomeFragment_Main.name = shangjia.name;
				PlatformConfig.setValue("belong_to_weid",
						shangjia.belong_to_weid);
				PlatformConfig.setValue("shangjia", "1");
				BusinessProfileActivity.distance = shangjia.distance;
				context.startActivity(new Intent(context,
						BusinessProfileActivity.class));

			}
		});
		return convertView;
	}

	/**
	 * Holds the views looked up from one inflated row, kept as that row's tag so rebinding skips
	 * findViewById.
	 */
	class ViewHolder {

		ImageView iv_find_image, iv_find_fang1, iv_find_fang2, iv_find_fang3;

		TextView tv_find_jia ,tv_find_title, tv_find_adress,
				tv_find_juli, tv_find_price, tv_find_vipprice, tv_give;
		RatingBar rb_find;
	}
}
