/*
 * Drives an expandable checkout list of shops and their goods. Each shop row has a deduction
 * checkbox whose state lives in the model's ischeck. Every tap recomputes the sum over all shops
 * and reports it through CheckListener. modifyNum writes the quantity straight into the first
 * goods model and does not notify, so the caller must redraw to show it.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrerix.client.model.OrderGoodsModel;
import com.lanrerix.client.model.OrderWechatsModel;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.shop5_sm.R;

import java.util.ArrayList;

/**
 * 结算的商品, 按店铺分组: 组为店铺名和话费抵扣的勾选, 子项为商品 (图片, 名称, 数量, 单价)
 */
public class SettlementAdapter extends BaseExpandableListAdapter {

	/** 店铺的抵扣勾选变化时, 告知所选的抵扣金额 */
	public interface CheckListener {
		void isdeductible(float dikou_money);
	}

	private Context context;
	private ArrayList<OrderWechatsModel> list;
	private CheckListener listener;

	public SettlementAdapter(Context context, ArrayList<OrderWechatsModel> list, CheckListener listener) {
		this.context = context;
		this.list = list;
		this.listener = listener;
	}

	/** 立即购买时改变 (唯一一件) 商品的数量 */
	public void modifyNum(String num) {
		// Assumes at least one shop with at least one goods entry; otherwise get(0) throws.
		list.get(0).ordergoodslist.get(0).total = num;
	}

	public int getGroupCount() {
		return list == null ? 0 : list.size();
	}

	public int getChildrenCount(int groupPosition) {
		// A shop whose ordergoodslist is null shows no children.
		ArrayList<OrderGoodsModel> goods = list.get(groupPosition).ordergoodslist;
		return goods == null ? 0 : goods.size();
	}

	public Object getGroup(int groupPosition) {
		return list.get(groupPosition);
	}

	public Object getChild(int groupPosition, int childPosition) {
		return list.get(groupPosition).ordergoodslist.get(childPosition);
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Ids are plain positions, so they are not stable across data changes.
	 */
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * Goods rows are display-only and cannot be selected.
	 */
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		final OrderWechatsModel shop = list.get(groupPosition);
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.settlement_group_item, null);
		}
		((TextView) convertView.findViewById(R.id.tv_settlement_shop)).setText(shop.title);
		CheckBox cb_dikou = (CheckBox) convertView.findViewById(R.id.cb_settlement_dikou);
		cb_dikou.setText(shop.dikou_money_msg);
		// The checkbox is usable only when is_valid is exactly "1". Its checked state is restored
		// from ischeck on each bind, so a recycled group row doesn't carry another shop's tick.
		cb_dikou.setEnabled("1".equals(shop.is_valid));
		cb_dikou.setChecked(shop.ischeck == 1);
		// A click listener, unlike a checked-change listener, does not fire on the setChecked
		// above, so binding a row never triggers a recalculation.
		cb_dikou.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				shop.ischeck = ((CheckBox) v).isChecked() ? 1 : 0;
				// 所有勾选店铺的抵扣金额之和
				float dikou_money = 0;
				// E.g. checked shops with dikou_money "5" and "2.5", plus a third unchecked shop,
				// give 7.5. Every checked shop's dikou_money must parse as a float.
				for (OrderWechatsModel model : list) {
					if (model.ischeck == 1) {
						dikou_money += Float.parseFloat(model.dikou_money);
					}
				}
				// The listener is called without a null check, so the constructor must receive
				// one.
				listener.isdeductible(dikou_money);
			}
		});
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		// Children are fully rebound on each call; quantity shows as "x" plus total, e.g. "x3".
		OrderGoodsModel model = list.get(groupPosition).ordergoodslist.get(childPosition);
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.settlement_child_item, null);
		}
		ImageLoaderManager.getIntance().display(context, model.thumb,
				(ImageView) convertView.findViewById(R.id.iv_settlement_image), R.drawable.u360, R.drawable.u360);
		((TextView) convertView.findViewById(R.id.tv_settlement_title)).setText(model.title);
		((TextView) convertView.findViewById(R.id.tv_settlement_num)).setText("x" + model.total);
		((TextView) convertView.findViewById(R.id.tv_settlement_price)).setText("¥" + model.marketprice);
		return convertView;
	}
}
