/*
 * Keeps ad items in a local SQLite file, one table where an integer position column groups the
 * rows. saveAdList swaps out every row of one position inside a transaction, and getAdList reads
 * that position back in insertion order. Both methods close the helper when they finish, so each
 * call opens the database again. Callers get the object through getInstance, which builds a new
 * one whenever a different application context is passed in.
 */
package com.lanrerix.client.logic.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanrerix.platform.request.ad.data.AdItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地保存的店铺信息: 各广告位 (202 抢红包, 203 自营商品, 204 优惠券, 205 特权服务) 的广告
 */
public class ShopInfoDao {

	/**
	 * Shared object; getInstance replaces it when the application context differs from the one it
	 * holds.
	 */
	private static ShopInfoDao instance;

	private final Context context;
	private final SQLiteOpenHelper helper;

	private ShopInfoDao(Context context) {
		this.context = context;
		// Version 1 with an empty onUpgrade: the table is created once and never migrated.
		helper = new SQLiteOpenHelper(context, "shopinfo.db", null, 1) {

			@Override
			public void onCreate(SQLiteDatabase db) {
				// The table has no key or unique constraint, so two items with the same id under
				// one position are stored as two rows.
				db.execSQL("CREATE TABLE ad (position INTEGER, id TEXT, name TEXT, title TEXT, detail TEXT,"
						+ " imgurl TEXT, detailurl TEXT, state INTEGER, opentype INTEGER)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	public static synchronized ShopInfoDao getInstance(Context context) {
		Context app = context.getApplicationContext();
		// The check compares application contexts, so every activity of the same app gets one
		// shared object.
		if (instance == null || instance.context != app) {
			instance = new ShopInfoDao(app);
		}
		return instance;
	}

	/** 换掉广告位 position 上的广告 */
	public void saveAdList(int position, List<AdItem> list) {
		SQLiteDatabase db = helper.getWritableDatabase();
		// The delete and all inserts share one transaction; an exception midway skips
		// setTransactionSuccessful, so the old list for that position is kept. An empty list just
		// clears the position.
		db.beginTransaction();
		try {
			db.delete("ad", "position = ?", new String[] { String.valueOf(position) });
			for (AdItem item : list) {
				ContentValues values = new ContentValues();
				values.put("position", position);
				values.put("id", item.id);
				values.put("name", item.name);
				values.put("title", item.title);
				values.put("detail", item.detail);
				values.put("imgurl", item.imgurl);
				values.put("detailurl", item.detailurl);
				values.put("state", item.state);
				values.put("opentype", item.opentype);
				db.insert("ad", null, values);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			// Closing here means the next save or read has to reopen the database.
			helper.close();
		}
	}

	/** 广告位 position 上的广告, 没有时为空列表 */
	public List<AdItem> getAdList(int position) {
		List<AdItem> list = new ArrayList<AdItem>();
		Cursor cursor = helper.getReadableDatabase().query("ad", null, "position = ?",
				new String[] { String.valueOf(position) }, null, null, "rowid");
		try {
			while (cursor.moveToNext()) {
				AdItem item = new AdItem();
				item.id = cursor.getString(cursor.getColumnIndex("id"));
				item.name = cursor.getString(cursor.getColumnIndex("name"));
				item.title = cursor.getString(cursor.getColumnIndex("title"));
				item.detail = cursor.getString(cursor.getColumnIndex("detail"));
				item.imgurl = cursor.getString(cursor.getColumnIndex("imgurl"));
				item.detailurl = cursor.getString(cursor.getColumnIndex("detailurl"));
				item.state = cursor.getInt(cursor.getColumnIndex("state"));
				item.opentype = cursor.getInt(cursor.getColumnIndex("opentype"));
				list.add(item);
			}
		} finally {
			cursor.close();
			helper.close();
		}
		return list;
	}
}
