/*
 * Lists contacts by name and shows a letter header only on the first row bound for each initial
 * letter. letterList remembers which letters already have a header, and each model's show-letter
 * flag marks the row that owns it, so that row shows its header again when it is bound later.
 * notifyDataSetChanged clears both before the list redraws, so headers are handed out afresh for
 * the new data.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrerix.client.model.ContactModel;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.shop5_sm.R;

import java.util.ArrayList;

public class ContactListAdapter extends BaseAdapter {
	private ArrayList<String> letterList = new ArrayList<String>();
	private ArrayList<ContactModel> contactList;
	private Context context;

	public ContactListAdapter(Context context, ArrayList<ContactModel> contactList) {
		this.context     = context;
		this.contactList = contactList;
	}

	public int getCount() {
		return contactList == null ? 0 : contactList.size();
	}

	public Object getItem(int position) {
		return contactList == null ? null : contactList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactModel model = contactList.get(position);
		ViewHolder vh = null;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = View.inflate(context, R.layout.contact_list_item, null);
			vh.tvName = (TextView) convertView.findViewById(R.id.contact_name);
			vh.letterLayout = convertView.findViewById(R.id.head_lauout);
			vh.tvLetter     = (TextView)convertView.findViewById(R.id.head_text);
			convertView.setTag(vh);
		} 
		else {
			vh = (ViewHolder) convertView.getTag();
		}
		String firstLetter = model.getFirstLetter();
		// Example: with A1, A2 and B1 bound in order, A1 finds no "A", takes the header and adds
		// "A"; A2 finds "A" with its flag false and hides the header; B1 shows "B". Rebinding A1
		// passes the flag test and adds "A" a second time, which contains ignores.
		if (letterList.contains(firstLetter) && !model.getShowLetter()) {
			vh.letterLayout.setVisibility(View.GONE);
		} 
		else {
			model.setShowLetter(true);
			letterList.add(firstLetter);
			vh.tvLetter.setText(firstLetter);
			vh.letterLayout.setVisibility(View.VISIBLE);
		}
		// hide the letter header on the first row when a user phone number is stored
		if (!StringUtil.isNullOrEmpty(PlatformConfig.getString("user_tel"))&&position==0) {
			vh.letterLayout.setVisibility(View.GONE);
		}
		vh.tvName.setText(model.getName());

		return convertView;
	}

	private class ViewHolder {
		public View letterLayout;
		public TextView tvLetter ,tvName;
	}
	
	@Override
	public void notifyDataSetChanged() {
		letterList.clear();
		
		// contactList must be non-null here, because the loop walks it directly.
		for (ContactModel contactModel : contactList){
			contactModel.setShowLetter(false);
		}

		super.notifyDataSetChanged();
	}
}
