/*
 * Lazily creates one Handler on the main looper and shares it. The method is synchronized, so
 * concurrent first calls all get the same instance.
 */
package com.lanrerix.client.component.qq;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程的 Handler (QQ 分享须在主线程调用)
 */
public class ThreadManager {

	private static Handler mainHandler;

	public static synchronized Handler getMainHandler() {
		if (mainHandler == null) {
			mainHandler = new Handler(Looper.getMainLooper());
		}
		return mainHandler;
	}
}
