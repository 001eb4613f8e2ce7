/*
 * Lists the user's businesses, switches to one, or adds one, through IUserLogic. onCreate requests
 * the list for the stored wedid and token. The reply rebuilds beans and names as parallel lists
 * and marks the current business. Tapping a row stores its weid in switchto and asks to switch,
 * using the user's phone number. On the success reply wedid becomes switchto and the screen
 * closes. Adding by card and password reloads the list when the reply code is 1.
 */
package com.lanrerix.client.ui.home;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.base.data.CommonResult;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.setting.data.AddMerchantItem;
import com.lanrerix.platform.request.setting.data.LoadBusinessBean;
import com.lanrerix.platform.request.setting.data.SJBean;
import com.lanrerix.shop5_sm.R;

import java.util.ArrayList;

/**
 * 切换商家 (由调用方设置 from_where): 列出用户的商家, 点一个切换过去 (之后首页显示该店铺, 即 wedid),
 * 用卡号和密码添加商家
 */
public class SJLBActivity extends BaseActivity implements View.OnClickListener {

	public static String from_where;

	private IUserLogic userLogic;
	/**
	 * Parallel to names: a row's position indexes both lists.
	 */
	private ArrayList<SJBean> beans = new ArrayList<SJBean>();
	private ArrayList<String> names = new ArrayList<String>();
	private ArrayAdapter<String> adapter;
	/**
	 * weid of the last tapped row. It is written into wedid only when the switch reply arrives, so
	 * a second tap before then replaces it.
	 */
	private String switchto;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sjlb);
		((TextView) findViewById(R.id.center)).setText("切换商家");
		findViewById(R.id.left_ll).setOnClickListener(this);
		findViewById(R.id.btn_add).setOnClickListener(this);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names);
		ListView lv_business = (ListView) findViewById(R.id.lv_business);
		lv_business.setAdapter(adapter);
		lv_business.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				switchto = beans.get(position).weid;
				userLogic.QHSJFunction(PlatformConfig.getString("user_phoneno"), switchto);
			}
		});
		userLogic.LoadBusiness(PlatformConfig.getString("wedid"), PlatformConfig.getString("token"));
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		userLogic = LogicFactory.getLogicByClass(IUserLogic.class);
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
			case 268435522:
				beans.clear();
				names.clear();
				for (SJBean bean : ((LoadBusinessBean) msg.obj).beans) {
					beans.add(bean);
					// Compared with the stored wedid so the active business is labelled "（当前）".
					names.add(bean.weid.equals(PlatformConfig.getString("wedid")) ? bean.name + "（当前）" : bean.name);
				}
				adapter.notifyDataSetChanged();
				break;
			case 268435524:
				// Only now does the switch take effect locally, after the reply confirms it.
				PlatformConfig.setValue("wedid", switchto);
				showToast(((CommonResult) msg.obj).msg);
				finish();
				break;
			case 268435525:
				// This reply may carry no result object, so the message is shown only when one is
				// present.
				if (msg.obj != null) {
					showToast(((CommonResult) msg.obj).msg);
				}
				break;
			case 268435526:
				AddMerchantItem added = (AddMerchantItem) msg.obj;
				showToast(added.msg);
				if (added.code == 1) {
					// Same request as in onCreate, so the new business appears in the list.
					userLogic.LoadBusiness(PlatformConfig.getString("wedid"), PlatformConfig.getString("token"));
				}
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.left_ll:
				finish();
				break;
			case R.id.btn_add:
				// Card number and password are sent exactly as typed, without trimming.
				userLogic.requestAddMerchant(((EditText) findViewById(R.id.et_card)).getText().toString(),
						((EditText) findViewById(R.id.et_password)).getText().toString());
				break;
		}
	}
}
