/*
 * Signs a user in with phone and password. onClick checks both fields, shows a waiting dialog and
 * passes them to IUserLogic.login, and handleStateMessage later receives the outcome as a Message.
 * The typed phone and password are kept in fields between the click and the reply, so the success
 * branch can store exactly what was submitted. Both handled reply codes dismiss the dialog. Only a
 * server code of 1 saves the credentials and session values and returns to MainActivity.
 */
package com.lanrerix.client.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.ui.MainActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.user.data.UserAuthResult;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.shop5_sm.R;

/**
 * 登录: 手机号和密码。成功后保存 user_phoneno、user_password、token、wedid 并回到启动页;
 * 服务器拒绝时显示它的 msg。
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Set in initLogics from LogicFactory, which returns one shared instance per interface.
	 */
	private IUserLogic userLogic;
	private EditText et_phone;
	private EditText et_password;
	private Dialog progressDialog;
	/**
	 * Written on each click and read again in handleStateMessage when the reply arrives.
	 */
	private String phone;
	private String password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		et_phone = (EditText) findViewById(R.id.et_login_phone);
		et_password = (EditText) findViewById(R.id.et_login_password);
		findViewById(R.id.btn_login).setOnClickListener(this);
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		userLogic = LogicFactory.getLogicByClass(IUserLogic.class);
	}

	@Override
	public void onClick(View v) {
		// The phone is trimmed but the password is taken exactly as typed, so spaces inside or
		// around a password are kept.
		phone = et_phone.getText().toString().trim();
		password = et_password.getText().toString();
		if (StringUtil.isEmpty(phone)) {
			showToast(R.string.login_phone_empty);
			return;
		}
		if (StringUtil.isEmpty(password)) {
			showToast(R.string.login_password_empty);
			return;
		}
		// Held in a field so that either reply branch can dismiss it later.
		progressDialog = showProgressDialog(R.string.dlg_wating);
		progressDialog.show();
		userLogic.login(phone, password);
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		case 268435457:
			dismissDialog(progressDialog);
			UserAuthResult result = (UserAuthResult) msg.obj;
			// A code of 1 means the server accepted the login; any other code shows the server's
			// msg text and leaves both fields as typed.
			if (result.code == 1) {
				PlatformConfig.setValue("user_phoneno", phone);
				PlatformConfig.setValue("user_password", password);
				PlatformConfig.setValue("token", result.token);
				PlatformConfig.setValue("wedid", result.weid);
				Intent intent = new Intent(this, MainActivity.class);
				// CLEAR_TOP brings back an existing MainActivity in the task instead of stacking a
				// new one, and finish() removes the login screen from the back stack.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			} else {
				showToast(result.msg);
			}
			break;
		// This code reads nothing from msg.obj; it only dismisses the dialog and shows the fixed
		// login_failed text.
		case 268435459:
			dismissDialog(progressDialog);
			showToast(R.string.login_failed);
			break;
		}
	}
}
