/*
 * Shows withdrawal accounts in the distribution_cashaccount_grid layout, with an icon and labels
 * chosen by account type. The caller picks a row with setChecked. getView then gives that row a
 * highlight background and every other row white. Rows are reused through a ViewHolder stored as
 * the view's tag.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrerix.platform.request.distribution.data.AccountDetail;
import com.lanrerix.shop5_sm.R;

import java.util.ArrayList;

/**
 * List of withdrawal accounts in which at most one row, the one at checkedPosition, is highlighted.
 */
public class DistributionCashListAdapter  extends BaseAdapter{
	private Context     context;
	/**
	 * -1 matches no position, so no row is highlighted until setChecked is called.
	 */
	private int checkedPosition =-1;
	private ArrayList<AccountDetail> array;

	public DistributionCashListAdapter (Context context, ArrayList<AccountDetail> array) {
		this.context = context;
		this.array   = array;
		
	}
	/**
	 * Only stores the index. The highlight moves once the caller calls notifyDataSetChanged and
	 * the list redraws.
	 */
	public void setChecked(int position){
		this.checkedPosition=position;
		
	}
	
	public int getCount() {
        return array == null ? 0 : array.size();
    }

    public Object getItem(int position) {
        return array == null ? null : array.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    	final AccountDetail model = array.get(position);
        ViewHolder vh = null;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = View.inflate(context, R.layout.distribution_cashaccount_grid, null);
            vh.ll_account = (LinearLayout) convertView.findViewById(R.id.ll_account);
            vh.iv_type = (ImageView) convertView.findViewById(R.id.iv_type);
            vh.tv_account_name = (TextView) convertView.findViewById(R.id.tv_account_name);
            vh.tv_account_no = (TextView) convertView.findViewById(R.id.tv_account_no);
            vh.tv_realname = (TextView) convertView.findViewById(R.id.tv_realname);
            vh.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            vh.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // account_type must be non-null. Type "1" shows the bank_pic icon and the model's
        // account_name; type "2" shows the alipay_pic icon with a fixed name. Any other value
        // leaves the icon and both labels as the reused row had them.
        if(model.account_type.equals("1")){
        	vh.iv_type.setImageResource(R.drawable.bank_pic);
        	vh.tv_account_name.setText(model.account_name);
        	vh.tv_name.setText("银行卡：");
        }else if(model.account_type.equals("2")){
        	vh.iv_type.setImageResource(R.drawable.alipay_pic);
        	vh.tv_account_name.setText("支付宝");
        	vh.tv_name.setText("账　号：");
        }
        vh.tv_account_no.setText(model.account_no);
        vh.tv_realname.setText(model.realname);
        vh.tv_content.setText(model.content);
        	// Both branches set a colour, so a reused row that was highlighted turns white again
        	// when it is not the checked one. For example, after setChecked(2) only position 2
        	// gets the rgb(132, 215, 225) background.
        	if(position==checkedPosition){
        		vh.ll_account.setBackgroundColor(Color.rgb(132, 215, 225));
        	}else{
        		vh.ll_account.setBackgroundColor(Color.WHITE);
        }
        return convertView;
    }

    private class ViewHolder {
    	public LinearLayout ll_account;
    	public  ImageView iv_type;
    	public TextView tv_account_name,tv_account_no,tv_realname,tv_content,tv_name;
    }
}
