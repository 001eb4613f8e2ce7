/*
 * Base activity that connects a screen to the logic layer. A Handler bound to the main looper is
 * registered with BaseLogic in onCreate and removed in onDestroy, and every Message it receives
 * goes to handleStateMessage. Subclasses override initLogics to obtain their logic objects and
 * handleStateMessage to react to results and errors.
 */
package com.lanrerix.client.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.lanrerix.platform.base.logic.BaseLogic;

/**
 * 界面的基类: 创建时向逻辑层注册 Handler (在 initLogics 之前), 销毁时注销;
 * 逻辑层的每条消息都交给 handleStateMessage。
 */
public class BaseActivity extends FragmentActivity {

	private final Handler stateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			handleStateMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered before initLogics runs, so a request that a subclass starts there already
		// finds this Handler in place.
		BaseLogic.addHandler(stateHandler);
		initLogics();
	}

	@Override
	protected void onDestroy() {
		// Removed before super.onDestroy, so BaseLogic stops routing messages to a screen that is
		// being torn down.
		BaseLogic.removeHandler(stateHandler);
		super.onDestroy();
	}

	protected void initLogics() {
	}

	protected void handleStateMessage(Message msg) {
	}

	/** 只发给本界面, 可在任意线程调用 */
	protected void sendMessage(int what, Object obj) {
		stateHandler.sendMessage(stateHandler.obtainMessage(what, obj));
	}

	protected Dialog showProgressDialog(int resId) {
		// The dialog is created but not shown. The caller shows it and later passes it to
		// dismissDialog, which accepts null or a dialog that is already hidden.
		ProgressDialog dialog = new ProgressDialog(this);
		dialog.setMessage(getString(resId));
		return dialog;
	}

	protected void dismissDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	protected void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	protected void showToast(int resId) {
		showToast(getString(resId));
	}
}
