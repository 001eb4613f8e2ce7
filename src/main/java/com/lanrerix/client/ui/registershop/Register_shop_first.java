/*
 * First step of opening a shop. onCreate asks for the business categories, and the reply fills a
 * spinner whose order matches the categories list, so a spinner position maps back to a category
 * id. The next button checks the shop name and sends the step-1 data. A successful reply shows the
 * returned store-opening protocol text in tv_protocol.
 */
package com.lanrerix.client.ui.registershop;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.registershop.data.BCategoryDetail;
import com.lanrerix.platform.request.registershop.data.BCategoryResult;
import com.lanrerix.platform.request.registershop.data.Step1Result;
import com.lanrerix.shop5_sm.R;

import java.util.ArrayList;

/**
 * 我要开店, 第一步: 选经营类目 (requestBusineseCategory), 填手机、密码、店名、地址, 提交 (requestUserdataStep1)
 */
public class Register_shop_first extends BaseActivity implements OnClickListener {

	private IUserLogic userLogic;

	private EditText et_mobile, et_password, et_shop_name, et_address, et_address_detail;

	private Spinner sp_category;

	private TextView tv_protocol;

	/**
	 * Kept in the same order as the spinner entries, so spinner position i is categories.get(i).
	 * It starts empty, so a click before the categories arrive sends an empty bc_id.
	 */
	private ArrayList<BCategoryDetail> categories = new ArrayList<BCategoryDetail>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_shop_first);
		((TextView) findViewById(R.id.center)).setText("我要开店");
		et_mobile = (EditText) findViewById(R.id.et_mobile);
		et_password = (EditText) findViewById(R.id.et_password);
		et_shop_name = (EditText) findViewById(R.id.et_shop_name);
		et_address = (EditText) findViewById(R.id.et_address);
		et_address_detail = (EditText) findViewById(R.id.et_address_detail);
		sp_category = (Spinner) findViewById(R.id.sp_category);
		tv_protocol = (TextView) findViewById(R.id.tv_protocol);
		findViewById(R.id.btn_next).setOnClickListener(this);
		userLogic.requestBusineseCategory();
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		userLogic = LogicFactory.getLogicByClass(IUserLogic.class);
	}

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		// 经营类目
		case 268435562:
			BCategoryResult result = (BCategoryResult) message.obj;
			// Both a code of 1 and a non-null list are needed. A code of 1 with a null list also
			// goes to the toast branch.
			if (result.code == 1 && result.BcategorydetailList != null) {
				// The field is pointed at the reply's list, so the spinner positions built below
				// line up with it.
				categories = result.BcategorydetailList;
				ArrayList<String> names = new ArrayList<String>();
				for (BCategoryDetail category : categories) {
					names.add(category.categoryname);
				}
				sp_category.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, names));
			} else {
				showToast(result.msg);
			}
			break;
		// 提交开店资料
		case 268435564:
			Step1Result step1 = (Step1Result) message.obj;
			if (step1.code == 1) {
				// Success only fills the protocol text; this screen does not move to another step
				// by itself.
				tv_protocol.setText(step1.open_store_protocol);
			} else {
				showToast(step1.msg);
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		String name = et_shop_name.getText().toString().trim();
		// Only the shop name is checked here; the mobile, password and address fields are sent as
		// entered.
		if (name.length() == 0) {
			showToast("请输入店铺名称");
			return;
		}
		// For example, with three categories and spinner position 1, bc_id is
		// categories.get(1).id. With no categories it is "".
		String bc_id = categories.isEmpty() ? "" : categories.get(sp_category.getSelectedItemPosition()).id;
		// The password is the only field passed without trimming.
		userLogic.requestUserdataStep1(et_mobile.getText().toString().trim(), et_password.getText().toString(), name,
				bc_id, et_address.getText().toString().trim(), et_address_detail.getText().toString().trim());
	}
}
