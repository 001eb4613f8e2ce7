/*
 * A one-to-one text chat. The target id and title come from static fields set by
 * CCPAppManager.startChattingAction. The send button builds a text message for contactid and hands
 * it to the SDK chat manager. The list adds an entry only when the send callback reports success.
 */
package com.lanrerix.client.yuntongxun.ui.chatting;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.shop5_sm.R;
import com.yuntongxun.ecsdk.ECChatManager;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;

import java.util.ArrayList;

/**
 * 与一个账号的聊天 (由 CCPAppManager.startChattingAction 打开), 标题为对方的名字;
 * 输入的文字经即时通讯 SDK 发给 contactid, 发出的消息列在上方
 */
public class ChattingActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Both fields are set by startChattingAction before launch; name becomes the title in
	 * onCreate.
	 */
	public static String contactid;
	public static String name;

	/**
	 * Backs the adapter directly, so adding to it and calling notifyDataSetChanged updates the
	 * list.
	 */
	private ArrayList<String> messages = new ArrayList<String>();
	private ArrayAdapter<String> adapter;
	private EditText et_chat;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chatting);
		((TextView) findViewById(R.id.center)).setText(name);
		findViewById(R.id.left_ll).setOnClickListener(this);
		findViewById(R.id.btn_send).setOnClickListener(this);
		et_chat = (EditText) findViewById(R.id.et_chat);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, messages);
		((ListView) findViewById(R.id.lv_chat)).setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.left_ll:
				finish();
				break;
			case R.id.btn_send:
				ECMessage msg = ECMessage.createECMessage(ECMessage.Type.TXT);
				msg.setTo(contactid);
				// The input is sent exactly as typed, without trimming or an empty check.
				msg.setBody(new ECTextMessageBody(et_chat.getText().toString()));
				ECDevice.getECChatManager().sendMessage(msg, new ECChatManager.OnSendMessageListener() {

					@Override
					public void onSendMessageComplete(ECError error, ECMessage message) {
						// An errorCode of 200 counts as success. The input is cleared only then,
						// so text that failed to send stays for another try.
						if (error.errorCode == 200) {
							// For example, sending "hello" adds "我：hello".
							messages.add("我：" + message.getBody().getMessage());
							adapter.notifyDataSetChanged();
							et_chat.setText("");
						} else {
							showToast("发送失败");
						}
					}
				});
				break;
		}
	}
}
