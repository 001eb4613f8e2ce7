/*
 * Holds one contact for an index list; the letter comes from the name.
 */
package com.lanrerix.client.model;

/**
 * 通讯录的一个联系人 (账号或号码 id, 名字); 首字母取名字的第一个字符 (大写, 中文名即其首字), 不是字母时为 "#"
 */
public class ContactModel {

	public String id;
	private String name;
	/**
	 * Not derived from name; it stays false until setShowLetter changes it.
	 */
	private boolean showLetter;

	public ContactModel(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getFirstLetter() {
		if (name == null || name.length() == 0) {
			return "#";
		}
		char c = name.charAt(0);
		// For "anna" this returns "A", for "7up" it returns "#".
		return Character.isLetter(c) ? String.valueOf(Character.toUpperCase(c)) : "#";
	}

	public boolean getShowLetter() {
		return showLetter;
	}

	public void setShowLetter(boolean showLetter) {
		this.showLetter = showLetter;
	}
}
