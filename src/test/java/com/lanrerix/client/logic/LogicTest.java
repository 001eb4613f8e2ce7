/*
 * Adds the user, market and contact logics to the per-test server setup, together with a handler
 * that copies every message the logics broadcast into a queue. expect waits for the oldest queued
 * message, checks its id and returns its obj, so a test must expect messages in the order the
 * logics post them. login runs a real login call and consumes its answer, so later expectations
 * see only the messages the test itself triggers.
 */
package com.lanrerix.client.logic;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanrerix.StandInTest;
import com.lanrerix.client.logic.i.IContactLogic;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.base.logic.BaseLogic;
import com.lanrerix.platform.config.PlatformConfig;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/** Runs logic calls against the stand-in; a registered handler keeps the messages the logics broadcast. */
public abstract class LogicTest extends StandInTest {

	protected IUserLogic user;
	protected IMarketLogic market;
	protected IContactLogic contact;
	private final List<Message> messages = new ArrayList<Message>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Message.obtain copies the message, because the looper recycles the original after
			// dispatch and clears its fields.
			messages.add(Message.obtain(msg));
		}
	};

	@Before
	public void initLogics() {
		// Every logic test starts with weid "19", the same value loginAs writes.
		PlatformConfig.setValue("wedid", "19");
		LogicFactory.init(RuntimeEnvironment.getApplication());
		user = LogicFactory.getLogicByClass(IUserLogic.class);
		market = LogicFactory.getLogicByClass(IMarketLogic.class);
		contact = LogicFactory.getLogicByClass(IContactLogic.class);
		// JUnit runs superclass @Before methods first, so this runs after startServer has emptied
		// HANDLERS and the handler stays registered for the whole test.
		BaseLogic.addHandler(handler);
	}

	@After
	public void removeHandler() {
		BaseLogic.removeHandler(handler);
	}

	/** The next message's obj, asserting its id. */
	@SuppressWarnings("unchecked")
	protected <T> T expect(int what) throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return !messages.isEmpty();
			}
		});
		// Taking index 0 makes the list first-in first-out; a message with another id fails the
		// test instead of being skipped.
		Message msg = messages.remove(0);
		assertEquals(what, msg.what);
		return (T) msg.obj;
	}

	protected void login(String phone) throws Exception {
		user.login(phone, "123456");
		// The login answer must carry this id; consuming it here leaves the queue empty for the
		// test's own calls.
		expect(268435457);
	}
}
