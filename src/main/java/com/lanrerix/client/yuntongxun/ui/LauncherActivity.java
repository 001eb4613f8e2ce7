package com.lanrerix.client.yuntongxun.ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.platform.request.message.data.MessageItem;
import com.lanrerix.shop5_sm.R;

import java.util.ArrayList;

/**
 * 消息: 列出交给它的平台消息 (getmessagelist) 的标题
 */
public class LauncherActivity extends BaseActivity {

	public static ArrayList<MessageItem> getmessagelist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launcher);
		((TextView) findViewById(R.id.center)).setText("消息");
		ArrayList<String> titles = new ArrayList<String>();
		if (getmessagelist != null) {
			for (MessageItem item : getmessagelist) {
				titles.add(item.title);
			}
		}
		ListView lv_message = (ListView) findViewById(R.id.lv_message);
		lv_message.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
	}
}
