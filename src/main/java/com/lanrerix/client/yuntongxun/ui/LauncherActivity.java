/*
 * Builds two lists once, in onCreate, and does not refresh them afterwards. The message list comes
 * from the static getmessagelist set by the caller. The contact list merges the contacts saved by
 * chat with the rows of the contact table in contact.db, sorted by first letter. Each click
 * handler indexes the same final list given to its adapter, so positions match the rows shown.
 */
package com.lanrerix.client.yuntongxun.ui;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.common.Util;
import com.lanrerix.client.model.ContactModel;
import com.lanrerix.client.ui.adapter.ContactListAdapter;
import com.lanrerix.client.yuntongxun.common.CCPAppManager;
import com.lanrerix.client.yuntongxun.storage.ContactSqlManager;
import com.lanrerix.client.yuntongxun.ui.contact.ECContacts;
import com.lanrerix.platform.request.message.data.MessageItem;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.shop5_sm.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * 消息: 列出交给它的平台消息 (getmessagelist) 的标题、日期和内容, 点有链接的消息打开链接;
 * 下面是通讯录: 聊天存下的联系人 (ContactSqlManager) 和专线号码 (ContactLogic 的 contact 表), 按首字母排, 点一个与他聊天
 */
public class LauncherActivity extends BaseActivity {

	/**
	 * Set by the caller before the activity starts; a null value is treated as an empty list.
	 */
	public static ArrayList<MessageItem> getmessagelist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launcher);
		((TextView) findViewById(R.id.center)).setText("消息");
		final ArrayList<MessageItem> messages = getmessagelist == null ? new ArrayList<MessageItem>() : getmessagelist;
		ArrayList<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (MessageItem item : messages) {
			Map<String, String> row = new HashMap<String, String>();
			row.put("title", item.title);
			// The second line of each row shows the date, then the content below it.
			row.put("text", item.date + "\n" + item.content);
			rows.add(row);
		}
		ListView lv_message = (ListView) findViewById(R.id.lv_message);
		lv_message.setEmptyView(findViewById(R.id.tv_no_message));
		lv_message.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
				new String[] { "title", "text" }, new int[] { android.R.id.text1, android.R.id.text2 }));
		lv_message.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MessageItem item = messages.get(position);
				// Messages without a url ignore clicks.
				if (!StringUtil.isEmpty(item.url)) {
					Util.openByWebView(LauncherActivity.this, item.url, item.title);
				}
			}
		});

		final ArrayList<ContactModel> contacts = new ArrayList<ContactModel>();
		for (ECContacts contact : ContactSqlManager.getContacts()) {
			// A contact with no nickname is shown with its account id as its name.
			contacts.add(new ContactModel(contact.getContactid(),
					contact.getNickname() == null ? contact.getContactid() : contact.getNickname()));
		}
		// Read only if the file already exists, so this screen never creates the database.
		File lines = getDatabasePath("contact.db");
		if (lines.exists()) {
			SQLiteDatabase db = SQLiteDatabase.openDatabase(lines.getPath(), null, SQLiteDatabase.OPEN_READONLY);
			Cursor cursor = db.query("contact", new String[] { "number", "name" }, null, null, null, null, null);
			while (cursor.moveToNext()) {
				// Column 0 is number and column 1 is name, following the order of the projection
				// above.
				contacts.add(new ContactModel(cursor.getString(0), cursor.getString(1)));
			}
			cursor.close();
			db.close();
		}
		// Both sources are sorted together, so chat contacts and table rows mix by first letter.
		// Collections.sort is stable, so among equal letters the chat contacts stay ahead of the
		// table rows.
		Collections.sort(contacts, new Comparator<ContactModel>() {
			@Override
			public int compare(ContactModel a, ContactModel b) {
				return a.getFirstLetter().compareTo(b.getFirstLetter());
			}
		});
		ListView lv_contact = (ListView) findViewById(R.id.lv_contact);
		lv_contact.setAdapter(new ContactListAdapter(this, contacts));
		lv_contact.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ContactModel contact = contacts.get(position);
				// The contact's id becomes the chat target, and its name becomes the chat title.
				CCPAppManager.startChattingAction(LauncherActivity.this, contact.id, contact.getName());
			}
		});
	}
}
