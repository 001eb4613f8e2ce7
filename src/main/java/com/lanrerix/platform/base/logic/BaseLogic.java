/*
 * Delivers logic results to every registered Handler on the main thread. Handlers live in one
 * static copy-on-write list, so screens may register or unregister while a broadcast iterates.
 * Each broadcast is a single runnable posted to the main looper, which hands the message to each
 * handler in registration order.
 */
package com.lanrerix.platform.base.logic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 逻辑层的基类: 把结果作为 Message(what, obj) 投递给所有已注册的界面, 在主线程上。
 * 界面 (BaseActivity / BaseFragment) 创建时 addHandler, 销毁时 removeHandler。
 */
public class BaseLogic {

	private static final List<Handler> HANDLERS = new CopyOnWriteArrayList<Handler>();
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	protected Context mcontext;

	public BaseLogic(Context context) {
		mcontext = context;
	}

	public static void addHandler(Handler handler) {
		HANDLERS.add(handler);
	}

	public static void removeHandler(Handler handler) {
		HANDLERS.remove(handler);
	}

	/** 可在任意线程调用; 消息随后在主线程送达每个已注册的界面 */
	private static void broadcast(final int what, final Object obj) {
		MAIN.post(new Runnable() {
			@Override
			public void run() {
				for (Handler handler : HANDLERS) {
					// handleMessage is called directly instead of queuing, so all handlers receive
					// the message within this one main-thread pass.
					handler.handleMessage(handler.obtainMessage(what, obj));
				}
			}
		});
	}

	public void sendMessage(int what, Object obj) {
		broadcast(what, obj);
	}

	public void sendEmptyMesage(int what) {
		broadcast(what, null);
	}
}
