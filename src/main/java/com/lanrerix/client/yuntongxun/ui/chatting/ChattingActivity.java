package com.lanrerix.client.yuntongxun.ui.chatting;

import android.os.Bundle;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.shop5_sm.R;

/**
 * 与一个账号的聊天 (由 CCPAppManager.startChattingAction 打开), 标题为对方的名字
 */
public class ChattingActivity extends BaseActivity {

	public static String contactid;
	public static String name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chatting);
		((TextView) findViewById(R.id.center)).setText(name);
	}
}
