/*
 * Shows a list of activity-area goods in the discountlist layout, each row with a thumbnail,
 * title, two prices, credit, sales count and maximum commission. Rows are reused through a
 * ViewHolder kept in the view's tag, and every text is rewritten on each bind. A click on a row
 * opens HomeGoodsDetailActivity and passes the goods id, the title and the type "home" through
 * static fields of that activity rather than through the Intent.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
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

public class DiscountAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	public ArrayList<ActivityAreaModel> arealist ;
	public String type;
	
	public DiscountAdapter(Context context,ArrayList<ActivityAreaModel> goodslist, String type) {
		this.context = context;
		this.inflater   = LayoutInflater.from(context);
		this.arealist 	= goodslist;
		this.type=type;
		
		
	}

	public int getCount() {
		return arealist == null ? 0 :arealist.size();
	}

	public Object getItem(int position) {
		return arealist == null ? 0 : arealist.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The item is taken directly from arealist, so position must be a valid index and arealist
		// non-null here, even though getCount allows a null list.
		final ActivityAreaModel model = arealist.get(position);
		ViewHolder vh=null;
		if (convertView == null) {
			vh=new ViewHolder();
			convertView = inflater.inflate(R.layout.discountlist, null);
			vh.iv=(ImageView) convertView.findViewById(R.id.item_image1);
			vh.name=(TextView) convertView.findViewById(R.id.item_title1);
			vh.price=(TextView) convertView.findViewById(R.id.tv_price1);
			vh.vipprice=(TextView) convertView.findViewById(R.id.tv_vipprice1);
			vh.give=(TextView) convertView.findViewById(R.id.tv_give1);
			vh.sales=(TextView) convertView.findViewById(R.id.item_sales1);
			vh.tv_return_money=(TextView) convertView.findViewById(R.id.tv_return_money1);
			convertView.setTag(vh);
		}else{
			vh=(ViewHolder) convertView.getTag();
		}
		ImageLoaderManager.getIntance().display(context, model.thumb, vh.iv,R.drawable.u360,R.drawable.u360);
		vh.name.setText(model.title);
		// Each text is built by string concatenation, so a null model field shows as the word
		// "null" beside its fixed label.
		vh.price.setText("原价："+model.privateprice);
		vh.vipprice.setText("会员价："+model.marketprice);
		vh.give.setText(model.credit+"金币");
		Log.i("tag", "wowo+++"+vh.name.getText().toString());
		vh.sales.setText("已售："+model.sales);
		vh.tv_return_money.setText("最高："+model.max_commission+"元");
		
		// A new listener is set on each bind and replaces the one from the row's earlier item, so
		// a reused row opens the goods it now shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(context,HomeGoodsDetailActivity.class));
				HomeGoodsDetailActivity.goodsid=model.id;
				HomeGoodsDetailActivity.goodsname=model.title;
				HomeGoodsDetailActivity.type="home";
				
			}
		});
		
		return convertView;
	}
	
	private class ViewHolder {
		public ImageView iv,iv_neworzhe;
		public TextView name,price,vipprice,give,sales,tv_return_money;
	}

}
