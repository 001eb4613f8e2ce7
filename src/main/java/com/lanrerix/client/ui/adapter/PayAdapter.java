/*
 * Shows one radio row per payment method. The shared static SubmitOrdersActivity.paytypeid is the
 * single record of which row is checked.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.lanrerix.client.ui.shoppingcart.SubmitOrdersActivity;
import com.lanrerix.shop5_sm.R;

/**
 * 支付方式: 支付宝 (1) 和微信 (2); 点一行即选中, 记在 SubmitOrdersActivity.paytypeid
 */
public class PayAdapter extends BaseAdapter {
	/**
	 * Parallel to PAYTYPE_NAMES: position i pairs PAYTYPE_IDS[i] with PAYTYPE_NAMES[i]. The row
	 * count comes from this array, so both arrays must keep the same length.
	 */
	private static final int[] PAYTYPE_IDS = { 1, 2 };
	private static final int[] PAYTYPE_NAMES = { R.string.zhifubao, R.string.weixin };

	private Context context;

	public PayAdapter(Context context) {
		this.context = context;
	}

	public int getCount() {
		return PAYTYPE_IDS.length;
	}

	public Object getItem(int position) {
		return PAYTYPE_IDS[position];
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.pay_item, null);
		}
		RadioButton rb_pay = (RadioButton) convertView.findViewById(R.id.rb_pay);
		rb_pay.setText(PAYTYPE_NAMES[position]);
		// Checked state is derived from paytypeid on every bind, never kept in the view, so
		// recycled rows stay correct.
		rb_pay.setChecked(SubmitOrdersActivity.paytypeid == PAYTYPE_IDS[position]);
		rb_pay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SubmitOrdersActivity.paytypeid = PAYTYPE_IDS[position];
				// Redrawing all rows re-runs setChecked against the new paytypeid, which clears
				// the other button. E.g. tapping row 1 sets paytypeid to 2 and unchecks row 0.
				notifyDataSetChanged();
			}
		});
		return convertView;
	}
}
