/*
 * Base for screen tests run under Robolectric. open builds an activity, sets it up and records its
 * controller. next takes the intent a screen started, checks its target class, then opens it the
 * same way. closeScreens destroys every recorded controller after each test. waitText and
 * waitToast poll through waitUntil until every expected text shows in a screen's view tree, or
 * until the latest toast begins with a prefix. text and type need the id to name a TextView on
 * that screen.
 */
package com.lanrerix.client.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lanrerix.StandInTest;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the checkout and order tests share: open and follow screens, wait for texts and toasts. */
public abstract class Screens extends StandInTest {

	/**
	 * JUnit builds a new test object for each test, so this list only holds the current test's
	 * screens.
	 */
	private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

	/** Screens left alive would still take the logic's messages in the next test. */
	@After
	public void closeScreens() {
		for (ActivityController<?> screen : opened) {
			screen.destroy();
		}
	}

	<T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		opened.add(controller);
		return controller;
	}

	/** The screen the activity started, which must be of the class, set up. */
	<T extends Activity> T next(Activity from, Class<T> screen) {
		// The shadow takes the intent off its queue, so a second call sees the next started
		// screen. With none started it gives null, and getComponent then throws rather than the
		// assertion failing.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return open(screen, intent).get();
	}

	static void waitText(final Activity screen, final String... expected) throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				String shown = texts(screen.getWindow().getDecorView());
				for (String text : expected) {
					// Each expected text only has to appear somewhere in the joined text, so their
					// order on screen is not checked.
					if (!shown.contains(text)) {
						return false;
					}
				}
				return true;
			}
		});
	}

	/** Waits for a toast that starts with the text. */
	static void waitToast(final String text) throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				String toast = ShadowToast.getTextOfLatestToast();
				return toast != null && toast.startsWith(text);
			}
		});
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}
}
