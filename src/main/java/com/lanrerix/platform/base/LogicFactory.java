/*
 * Creates and caches one logic object per interface, keyed by the interface class, and builds them
 * with the Context given to init. init also empties the cache, so later lookups build fresh
 * instances with the new Context. Both methods are synchronized on the class, so two threads
 * cannot create separate instances for one key.
 */
package com.lanrerix.platform.base;

import android.content.Context;

import com.lanrerix.client.logic.ContactLogic;
import com.lanrerix.client.logic.MarketLogic;
import com.lanrerix.client.logic.UserLogic;
import com.lanrerix.client.logic.i.IContactLogic;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.logic.i.IUserLogic;

import java.util.HashMap;
import java.util.Map;

/**
 * 逻辑层的工厂: 每个接口一个实例, 用应用的 Context 创建。使用前由 Application 调用 init。
 */
public class LogicFactory {

	private static Context context;
	/**
	 * Maps each interface class to its cached implementation.
	 */
	private static final Map<Class<?>, Object> LOGICS = new HashMap<Class<?>, Object>();

	public static synchronized void init(Context ctx) {
		context = ctx.getApplicationContext();
		// Clearing drops the instances that were built with an earlier Context.
		LOGICS.clear();
	}

	public static synchronized <T> T getLogicByClass(Class<T> clazz) {
		Object logic = LOGICS.get(clazz);
		// The first request for an interface creates its implementation; later requests return the
		// cached object.
		if (logic == null) {
			if (clazz == IUserLogic.class) {
				logic = new UserLogic(context);
			} else if (clazz == IMarketLogic.class) {
				logic = new MarketLogic(context);
			} else if (clazz == IContactLogic.class) {
				logic = new ContactLogic(context);
			}
			// For a class other than the three listed, logic stays null and null is stored, so
			// every lookup of it returns null.
			LOGICS.put(clazz, logic);
		}
		// Class.cast checks the cached object against the requested type at run time.
		return clazz.cast(logic);
	}
}
