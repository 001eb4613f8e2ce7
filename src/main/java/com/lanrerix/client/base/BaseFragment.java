/*
 * Fragment version of the base screen. Its Handler is registered with BaseLogic in onCreate,
 * before initLogics, and removed in onDestroy, and every Message goes to handleStateMessage.
 * Between onResume and onPause, a Runnable on the same Handler also sends the empty message TICK
 * every TICK_DELAY ms. Subclasses therefore receive periodic ticks through the same method as
 * logic results.
 */
package com.lanrerix.client.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.lanrerix.platform.base.logic.BaseLogic;

/**
 * Fragment 的基类: onCreate 时向逻辑层注册 Handler (在 initLogics 之前), onDestroy 时注销;
 * 逻辑层的每条消息都交给 handleStateMessage。显示期间每 3 秒给自己发一次轮播消息 805306369。
 */
public class BaseFragment extends Fragment {

	/**
	 * Delivered through handleStateMessage alongside logic codes, so a subclass can tell it apart
	 * only by msg.what.
	 */
	protected static final int TICK = 805306369;
	private static final long TICK_DELAY = 3000;

	private final Handler stateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			handleStateMessage(msg);
		}
	};

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			stateHandler.sendEmptyMessage(TICK);
			// The Runnable reposts itself after each send, so ticks keep coming until
			// removeCallbacks in onPause ends the chain. A paused fragment gets no ticks.
			stateHandler.postDelayed(this, TICK_DELAY);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseLogic.addHandler(stateHandler);
		initLogics();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The first tick arrives one TICK_DELAY after resume, not immediately. Each resume starts
		// a new chain, and the previous chain was removed in onPause.
		stateHandler.postDelayed(tick, TICK_DELAY);
	}

	@Override
	public void onPause() {
		stateHandler.removeCallbacks(tick);
		super.onPause();
	}

	@Override
	public void onDestroy() {
		BaseLogic.removeHandler(stateHandler);
		super.onDestroy();
	}

	protected void initLogics() {
	}

	protected void handleStateMessage(Message msg) {
	}

	protected Dialog showProgressDialog(int resId) {
		ProgressDialog dialog = new ProgressDialog(getActivity());
		dialog.setMessage(getString(resId));
		return dialog;
	}

	protected void dismissDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	protected void showToast(String text) {
		Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
	}

	protected void showToast(int resId) {
		showToast(getString(resId));
	}
}
