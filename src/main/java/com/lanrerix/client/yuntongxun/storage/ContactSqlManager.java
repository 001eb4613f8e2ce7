/*
 * Keeps contacts in a static in-memory map keyed by account id. Both methods are synchronized on
 * the class, so inserts and reads from different threads do not interleave.
 */
package com.lanrerix.client.yuntongxun.storage;

import com.lanrerix.client.yuntongxun.ui.contact.ECContacts;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 即时通讯的联系人存储, 按账号保存 (同一账号再存时更新); 目前保存在内存中
 */
public class ContactSqlManager {

	/**
	 * Putting an id again replaces the stored contact but keeps its first insertion position.
	 */
	private static final Map<String, ECContacts> contacts = new LinkedHashMap<String, ECContacts>();

	public static synchronized void insertContact(ECContacts contact) {
		contacts.put(contact.getContactid(), contact);
	}

	/** 存过的联系人, 按存入的先后 */
	public static synchronized ArrayList<ECContacts> getContacts() {
		// Returns a new list, so callers can sort or iterate it without holding the lock or
		// changing the map.
		return new ArrayList<ECContacts>(contacts.values());
	}
}
