/*
 * Gives each Robolectric test its own StandInServer on a free port, points the app's server
 * property at it and empties BaseLogic's handler list, all before the test body runs. The helpers
 * build on that: loginAs writes a server-issued token straight into PlatformConfig, waitUntil
 * pumps the main looper until a condition holds, broadcasts and awaitPosted track posted message
 * ids, Answer captures a request callback, and texts collects visible text. Every wait goes
 * through waitUntil, so any wait fails after ten seconds.
 */
package com.lanrerix;

import com.lanrerix.platform.base.logic.BaseLogic;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.TaskType.ResponseEvent;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.stub.server.StandInServer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Base of the tests that run against the stand-in server, started on a free port for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {

	protected StandInServer server;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the server choose a free port, which the next line reads back through
		// server.port().
		server = StandInServer.start(0, "stubs/server/seed.json");
		// The port differs on every run, so the property is rewritten before each test.
		System.setProperty("lanrerix.server", "127.0.0.1:" + server.port());
		PlatformConfig.init(RuntimeEnvironment.getApplication());
		// screens an earlier test left open stay registered: each test starts with none
		java.lang.reflect.Field handlers = BaseLogic.class.getDeclaredField("HANDLERS");
		// The field is private, hence setAccessible, and get(null) works because HANDLERS is
		// static.
		handlers.setAccessible(true);
		((java.util.List<?>) handlers.get(null)).clear();
	}

	/** The server setting stays on this machine: loads still queued go to the stopped port, not the written hosts. */
	@After
	public void stopServer() {
		server.stop();
	}

	/** Gives a seed user a token on the server and keeps it, the phone and weid 19 where the requests read them. */
	protected void loginAs(String phone) {
		// newToken registers a fresh token for the phone on the server, so later requests pass as
		// that user without a login call.
		PlatformConfig.setValue("token", server.state.newToken(phone));
		PlatformConfig.setValue("user_phoneno", phone);
		PlatformConfig.setValue("wedid", "19");
	}

	/** Fails when a URL the server received carries one of these parameters in its query, where logs keep it. */
	protected void assertNotInUrls(String... keys) {
		for (String url : server.urls) {
			for (String key : keys) {
				// The key must follow "?" or "&" and be followed by "=", so the key "pass" matches
				// "&pass=1" but not "ka_pass=1". The key is placed into the regex unescaped.
				if (url.matches(".*[?&]" + key + "=.*")) {
					throw new AssertionError(url);
				}
			}
		}
	}

	/** Runs the main looper until the condition holds (10 s at most). */
	public static void waitUntil(java.util.concurrent.Callable<Boolean> condition) throws Exception {
		// The condition is always checked once before the deadline is, so a condition that already
		// holds returns without pumping the looper.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// idleMainLooper runs the work posted to the main thread, such as answers sent from
			// request threads; the 5 ms sleep gives those threads time to post.
			ShadowLooper.idleMainLooper();
			Thread.sleep(5);
		}
	}

	/** Notes, from now on, the ids of the messages the logics post to the screens. */
	public static java.util.List<Integer> broadcasts() {
		// A copy-on-write list, so the handler's adds and the waiting condition's reads need no
		// locking.
		final java.util.List<Integer> noted = new java.util.concurrent.CopyOnWriteArrayList<Integer>();
		// This handler is never removed; it keeps noting ids until startServer clears HANDLERS
		// before the next test.
		BaseLogic.addHandler(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				noted.add(msg.what);
			}
		});
		return noted;
	}

	/** Runs the main looper until the id is among those noted (the screens have then handled it too). */
	public static void awaitPosted(final java.util.List<Integer> noted, final int what) throws Exception {
		waitUntil(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return noted.contains(what);
			}
		});
	}

	/** A request callback that keeps what it was given. */
	public static class Answer<T> implements IReturnCallback<T> {
		public ResponseEvent event;
		public T data;

		@Override
		public void onReturn(ResponseEvent event, T data) {
			this.event = event;
			this.data = data;
		}

		/**
		 * Waits until onReturn has stored a non-null event; a callback that passes a null event
		 * keeps it waiting until the timeout.
		 */
		public Answer<T> await() throws Exception {
			waitUntil(new java.util.concurrent.Callable<Boolean>() {
				public Boolean call() {
					return event != null;
				}
			});
			return this;
		}
	}

	/** The texts a person sees under the view, rows of lists included. */
	public static String texts(View root) {
		StringBuilder sb = new StringBuilder();
		// A hidden view adds nothing, and neither do its children.
		if (root.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (root instanceof TextView) {
			// Each text ends with a newline, so every TextView starts a new line in the result.
			sb.append(((TextView) root).getText()).append('\n');
		}
		// Rows come from adapter.getView with no recycled view, so rows scrolled off screen are
		// read too; the else keeps an AdapterView's own children from being counted a second time.
		if (root instanceof AdapterView && ((AdapterView<?>) root).getAdapter() != null) {
			Adapter adapter = ((AdapterView<?>) root).getAdapter();
			for (int i = 0; i < adapter.getCount(); i++) {
				sb.append(texts(adapter.getView(i, null, (ViewGroup) root)));
			}
		} else if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				sb.append(texts(((ViewGroup) root).getChildAt(i)));
			}
		}
		return sb.toString();
	}
}
