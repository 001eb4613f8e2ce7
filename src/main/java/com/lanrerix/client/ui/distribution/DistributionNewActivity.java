/*
 * Requests three pieces of member data in onCreate and handles each reply in handleStateMessage,
 * matched on message.what. The account reply builds the adapter whose row taps record account_id.
 * The withdrawal request later sends that id with the entered amount and SMS code. The code
 * request uses the stored phone number, and its reply arrives as raw JSON text rather than a
 * parsed result.
 */
package com.lanrerix.client.ui.distribution;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.ui.adapter.DistributionCashListAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.distribution.data.AccountAllResult;
import com.lanrerix.platform.request.distribution.data.AccountDetail;
import com.lanrerix.platform.request.distribution.data.CashinfoResult;
import com.lanrerix.platform.request.distribution.data.GradeinfoResult;
import com.lanrerix.platform.request.distribution.data.Gradinfo;
import com.lanrerix.platform.request.distribution.data.MemberNum;
import com.lanrerix.platform.request.distribution.data.MenberStatisticsResult;
import com.lanrerix.shop5_sm.R;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 会员中心: 会员等级 (gradeinfo)、会员统计 (memberstatistics)、提现账户 (account, 点一个选中),
 * 向选中的账户提现: 短信验证码 (cashcode) 后 takecash
 */
public class DistributionNewActivity extends BaseActivity implements OnClickListener {

	private IUserLogic userLogic;

	private TextView tv_grade, tv_members;

	private ListView lv_account;

	private EditText et_cash_num, et_cash_code;

	private ArrayList<AccountDetail> accounts;

	private DistributionCashListAdapter accountAdapter;

	/**
	 * Stays empty until an account row is tapped, so a withdrawal made before choosing sends an
	 * empty id.
	 */
	private String account_id = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_distribution_new);
		((TextView) findViewById(R.id.center)).setText("会员中心");
		tv_grade = (TextView) findViewById(R.id.tv_grade);
		tv_members = (TextView) findViewById(R.id.tv_members);
		et_cash_num = (EditText) findViewById(R.id.et_cash_num);
		et_cash_code = (EditText) findViewById(R.id.et_cash_code);
		findViewById(R.id.btn_cash_code).setOnClickListener(this);
		findViewById(R.id.btn_take_cash).setOnClickListener(this);
		lv_account = (ListView) findViewById(R.id.lv_account);
		lv_account.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter exists by now because rows only appear after the account reply has
				// set it.
				accountAdapter.setChecked(position);
				accountAdapter.notifyDataSetChanged();
				// accounts is the same list the adapter shows, so the position maps to the tapped
				// account.
				account_id = accounts.get(position).id;
			}
		});
		// userLogic comes from initLogics and must already be set before these calls. All three
		// replies arrive later as messages.
		userLogic.gradeinfo();
		userLogic.memberstatistics();
		userLogic.account();
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		// Looked up from LogicFactory by interface; both onCreate and onClick rely on this field.
		userLogic = LogicFactory.getLogicByClass(IUserLogic.class);
	}

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		// 等级信息
		case 268435540:
			GradeinfoResult grade = (GradeinfoResult) message.obj;
			// The user's gradecode is matched against each level's code to find its display name.
			// With no match, the label stays as laid out.
			if (grade.code == 1 && grade.gradinfoList != null) {
				for (Gradinfo info : grade.gradinfoList) {
					// Each info.code must be non-null because equals is called on it.
					if (info.code.equals(grade.gradecode)) {
						tv_grade.setText("会员等级：" + info.name);
					}
				}
			} else {
				showToast(grade.msg);
			}
			break;
		// 会员统计
		case 268435544:
			MenberStatisticsResult members = (MenberStatisticsResult) message.obj;
			// Only the first entry is shown. An empty or missing list leaves the label unchanged
			// and, unlike the other cases, shows no toast.
			if (members.code == 1 && members.membernumList != null && !members.membernumList.isEmpty()) {
				MemberNum num = members.membernumList.get(0);
				tv_members.setText("我的会员" + num.totalcount + "人，一级VIP" + num.vipcount1 + "人，二级VIP"
						+ num.vipcount2 + "人，三级VIP" + num.vipcount3 + "人");
			}
			break;
		// 提现账户
		case 268435548:
			AccountAllResult all = (AccountAllResult) message.obj;
			if (all.code == 1) {
				accounts = all.accountdetailList;
				// A fresh adapter replaces any earlier one on each successful reply.
				accountAdapter = new DistributionCashListAdapter(this, accounts);
				lv_account.setAdapter(accountAdapter);
			} else {
				showToast(all.msg);
			}
			break;
		// 验证码 (服务器的应答原文)
		case 268435554:
			try {
				// The reply's msg field is shown as is. Any parse failure or missing msg falls
				// back to a fixed failure toast.
				showToast(new JSONObject((String) message.obj).getString("msg"));
			} catch (Exception e) {
				showToast("验证码发送失败");
			}
			break;
		// 提现
		case 268435550:
			// Whatever the outcome, only the server's msg is shown.
			showToast(((CashinfoResult) message.obj).msg);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cash_code:
			// Sends the phone number saved under user_phoneno with the fixed argument "3".
			userLogic.cashcode(PlatformConfig.getString("user_phoneno"), "3");
			break;
		case R.id.btn_take_cash:
			String code = et_cash_code.getText().toString().trim();
			// Only the code is checked here. The amount is sent trimmed but unchecked, and
			// account_id may still be empty.
			if (code.length() == 0) {
				showToast("请输入验证码");
				return;
			}
			userLogic.takecash(account_id, code, et_cash_num.getText().toString().trim());
			break;
		}
	}
}
