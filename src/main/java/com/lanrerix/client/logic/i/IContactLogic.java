package com.lanrerix.client.logic.i;

import android.content.Context;

import java.util.ArrayList;

/**
 * 通讯录相关的逻辑
 */
public interface IContactLogic {

	/** 平台专线, 268435534 LineItem */
	void PostLine();

	/** 把专线的号码以 name 存入本机 (应用自己的通讯录) */
	void addPlatformLine(Context context, ArrayList<String> numbers, String name);
}
