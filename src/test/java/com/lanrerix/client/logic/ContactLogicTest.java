package com.lanrerix.client.logic;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanrerix.platform.request.contact.data.LineItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class ContactLogicTest extends LogicTest {

	@Test
	public void platformLineIsStoredOnceUnderItsName() throws Exception {
		contact.PostLine();
		LineItem line = expect(268435534);
		assertEquals("兰瑞专线", line.name);
		contact.addPlatformLine(RuntimeEnvironment.getApplication(), line.liststr, line.name);
		contact.addPlatformLine(RuntimeEnvironment.getApplication(), line.liststr, line.name);
		SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("contact.db", 0, null);
		Cursor numbers = db.rawQuery("SELECT number FROM contact WHERE name = ? ORDER BY number", new String[] { line.name });
		assertEquals(2, numbers.getCount());
		numbers.moveToFirst();
		assertEquals("4000000001", numbers.getString(0));
		numbers.close();
		db.close();
	}
}
