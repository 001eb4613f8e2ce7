/*
 * PostLine runs a RequestLine and posts the LineItem, or an error code, through BaseLogic.
 * addPlatformLine replaces the numbers stored under a name in the app's own SQLite database
 * contact.db.
 */
package com.lanrerix.client.logic;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanrerix.client.logic.i.IContactLogic;
import com.lanrerix.platform.base.logic.BaseLogic;
import com.lanrerix.platform.net.base.TaskType.ResponseEvent;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.contact.RequestLine;
import com.lanrerix.platform.request.contact.data.LineItem;

import java.util.ArrayList;

public class ContactLogic extends BaseLogic implements IContactLogic {

	public ContactLogic(Context context) {
		super(context);
	}

	/**
	 * Success sends 268435534 with the LineItem, and error sends the empty message 268435535.
	 * Other events send nothing.
	 */
	@Override
	public void PostLine() {
		RequestLine line=new RequestLine(new IReturnCallback<LineItem>() {

			@Override
			public void onReturn(ResponseEvent event, LineItem resultObj) {
				if(event==ResponseEvent.SUCCESS){
					sendMessage(268435534, resultObj);
				}else if(event==ResponseEvent.ERROR){
					sendEmptyMesage(268435535);
				}
			}
		});
		line.exec();
	}

	//专线号码存入应用自己的通讯录: 同名的联系人换成这些号码
	@Override
	public void addPlatformLine(Context context, ArrayList<String> numbers, String name) {
		// A new SQLiteOpenHelper is built on every call, with version fixed at 1. On the first
		// open it creates the contact table with name and number columns.
		SQLiteDatabase db = new SQLiteOpenHelper(context.getApplicationContext(), "contact.db", null, 1) {

			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE contact (name TEXT, number TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		}.getWritableDatabase();
		// The delete and the inserts share one transaction. The name ends up with exactly the
		// given numbers, or keeps its old ones if anything throws; an empty list just removes the
		// name.
		db.beginTransaction();
		try {
			db.delete("contact", "name = ?", new String[] { name });
			for (String number : numbers) {
				ContentValues values = new ContentValues();
				values.put("name", name);
				values.put("number", number);
				db.insert("contact", null, values);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			// The database is closed in finally, so each call opens and closes its own connection.
			db.close();
		}
	}
}
