/*
 * A ProgressDialog subclass that adds nothing beyond a constructor that takes a Context.
 */
package com.lanrerix.client.yuntongxun.common.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 即时通讯操作时的等待对话框
 */
public class ECProgressDialog extends ProgressDialog {

	public ECProgressDialog(Context context) {
		super(context);
	}
}
