package com.lanrerix.client.model;

/**
 * 通讯录的一个联系人; 首字母取名字的第一个字符 (大写, 中文名即其首字), 不是字母时为 "#"
 */
public class ContactModel {

	private String name;
	private boolean showLetter;

	public ContactModel(String name) {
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
		return Character.isLetter(c) ? String.valueOf(Character.toUpperCase(c)) : "#";
	}

	public boolean getShowLetter() {
		return showLetter;
	}

	public void setShowLetter(boolean showLetter) {
		this.showLetter = showLetter;
	}
}
