/*
 * Title-less dialog built from R.layout.update_dialog, with title, tip and progress text views
 * plus a cancel view. Callers fill the texts through the setters and show or hide the progress
 * line as a download proceeds.
 */
package com.lanrerix.client.component.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lanrerix.shop5_sm.R;

/**
 * 下载进度对话框: 标题, 提示, 进度文字, 以及随时可用的关闭按钮
 */
public class UpdateDialog extends Dialog {

	private TextView tv_title;
	private TextView tv_tip;
	private TextView tv_progress;
	private TextView tv_cancel;

	public UpdateDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.update_dialog);
		tv_title = (TextView) findViewById(R.id.tv_update_title);
		tv_tip = (TextView) findViewById(R.id.tv_update_tip);
		tv_progress = (TextView) findViewById(R.id.tv_update_progress);
		tv_cancel = (TextView) findViewById(R.id.tv_update_cancel);
		// Clicking the cancel view only dismisses the dialog; nothing else is notified.
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public void setTip(String tip) {
		tv_tip.setText(tip);
	}

	public void setprogress(String progress) {
		tv_progress.setText(progress);
	}

	public void settitle(String title) {
		tv_title.setText(title);
	}

	public void showprogress(boolean show) {
		// Uses GONE rather than INVISIBLE, so a hidden progress line takes no space in the layout.
		tv_progress.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/** 关闭按钮改叫 "关闭" */
	public void setcanceltitle() {
		// The new label is a fixed literal, not a string resource.
		tv_cancel.setText("关闭");
	}
}
