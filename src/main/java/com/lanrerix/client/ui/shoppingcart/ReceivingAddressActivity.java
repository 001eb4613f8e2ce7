/*
 * Manages the delivery addresses. The list shows every address. Clicking a row loads it into the
 * form and records its id in editid, and the save, default and delete buttons all act on that id.
 * Each successful change goes through done(), which clears the form and editid and reloads the
 * list. addresslist mirrors the rows shown, so a click position maps to the right address.
 */
package com.lanrerix.client.ui.shoppingcart;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.model.AdressListModel;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.base.data.CommonResult;
import com.lanrerix.platform.request.shopcart.address.data.AddressListItem;
import com.lanrerix.platform.request.shopcart.address.data.DeleteAddressItem;
import com.lanrerix.platform.request.shopcart.address.data.EditorAddAddressItem;
import com.lanrerix.shop5_sm.R;

import java.util.ArrayList;

/**
 * 收货地址: 列出地址, 点一个即在下面的表单中修改它, 也可设为默认 (结算页显示默认地址) 或删除; 表单为空时新增
 */
public class ReceivingAddressActivity extends BaseActivity implements View.OnClickListener {

	private IMarketLogic marketLogic;
	private ListView lv_address;
	private EditText et_realname, et_mobile, et_province, et_city, et_area, et_address;
	/**
	 * Refilled in place on each list reply, in the same order as the rows shown.
	 */
	private ArrayList<AdressListModel> addresslist = new ArrayList<AdressListModel>();
	// 正在修改的地址, 为空时新增
	private String editid = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_receiving_address);
		findViewById(R.id.left_ll).setOnClickListener(this);
		((TextView) findViewById(R.id.center)).setText("收货地址");
		et_realname = (EditText) findViewById(R.id.et_realname);
		et_mobile = (EditText) findViewById(R.id.et_mobile);
		et_province = (EditText) findViewById(R.id.et_province);
		et_city = (EditText) findViewById(R.id.et_city);
		et_area = (EditText) findViewById(R.id.et_area);
		et_address = (EditText) findViewById(R.id.et_address);
		findViewById(R.id.btn_save).setOnClickListener(this);
		findViewById(R.id.btn_default).setOnClickListener(this);
		findViewById(R.id.btn_delete).setOnClickListener(this);
		lv_address = (ListView) findViewById(R.id.lv_address);
		lv_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Copies the clicked address into the form and records its id, so the next save,
				// default or delete acts on this address.
				AdressListModel model = addresslist.get(position);
				editid = model.id;
				et_realname.setText(model.realname);
				et_mobile.setText(model.mobile);
				et_province.setText(model.province);
				et_city.setText(model.city);
				et_area.setText(model.area);
				et_address.setText(model.address);
			}
		});
		marketLogic.requestAddressList();
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		marketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.btn_save:
			// Only the recipient name is required. The check uses the trimmed text, so a name made
			// only of spaces is rejected.
			if (et_realname.getText().toString().trim().equals("")) {
				showToast("请填写收货人姓名");
				return;
			}
			// The values are sent untrimmed, so a name such as " a " is sent with its spaces.
			marketLogic.requestEditOrAddAddress(editid, et_realname.getText().toString(),
					et_mobile.getText().toString(), et_province.getText().toString(),
					et_city.getText().toString(), et_area.getText().toString(),
					et_address.getText().toString());
			break;
		case R.id.btn_default:
			// Default and delete use editid, which holds the last clicked row since the last
			// successful change.
			marketLogic.requestDefaultAddress(editid);
			break;
		case R.id.btn_delete:
			marketLogic.requestDeleteAddress(editid);
			break;
		default:
			break;
		}
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		case 1342177326:
			AddressListItem list = (AddressListItem) msg.obj;
			// Clearing and refilling keeps the same list object that the click listener reads.
			addresslist.clear();
			if (list.addresslist != null) {
				addresslist.addAll(list.addresslist);
			}
			ArrayList<String> rows = new ArrayList<String>();
			for (AdressListModel model : addresslist) {
				// A row whose isdefault is "1" gets the "  [默认]" mark. Putting the constant first
				// means a null isdefault simply shows no mark.
				rows.add(model.realname + "  " + model.mobile + ("1".equals(model.isdefault) ? "  [默认]" : "")
						+ "\n" + model.province + model.city + model.area + model.address);
			}
			lv_address.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
			break;
		case 1342177328:
			EditorAddAddressItem edit = (EditorAddAddressItem) msg.obj;
			// Edit and delete replies carry their success text in info. The default reply is a
			// plain CommonResult, so its msg is used as the success text.
			done(edit, edit.info);
			break;
		case 1342177330:
			DeleteAddressItem delete = (DeleteAddressItem) msg.obj;
			done(delete, delete.info);
			break;
		case 1342177332:
			CommonResult def = (CommonResult) msg.obj;
			done(def, def.msg);
			break;
		default:
			break;
		}
	}

	/** 操作成功: 清空表单, 重新列出地址; 否则显示原因 */
	private void done(CommonResult result, String info) {
		// On failure the form and editid stay as they were, so the user can try again.
		if (result.code != 1) {
			showToast(result.msg);
			return;
		}
		showToast(info);
		// Going back to an empty editid makes the next save add a new address.
		editid = "";
		for (EditText et : new EditText[] { et_realname, et_mobile, et_province, et_city, et_area, et_address }) {
			et.setText("");
		}
		// Reloading shows the change, such as a new default mark or a removed row.
		marketLogic.requestAddressList();
	}
}
