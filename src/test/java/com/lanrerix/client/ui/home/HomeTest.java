/*
 * Base for the home tests: it keeps MainActivity's controller, its home tab view and the latest
 * screen opened, and destroys every controller it built after each test. startHome logs in and
 * waits for the tab. open and next build further screens, with next first checking which screen
 * was started. shows waits for texts to appear or, written with "!", to be gone, and pull fakes a
 * drag after a second of looper time so the last spinner has closed.
 */
package com.lanrerix.client.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.lanrerix.StandInTest;
import com.lanrerix.client.component.widget.pullableview.PullToRefreshLayout;
import com.lanrerix.client.ui.MainActivity;
import com.lanrerix.shop5_sm.R;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home tab from the app's start, and the screens it opens. */
public abstract class HomeTest extends StandInTest {

	protected ActivityController<MainActivity> main;
	protected View home;
	protected Activity screen;
	/**
	 * Every controller built here, including screens opened by next, so close() can destroy them
	 * all.
	 */
	private final ArrayList<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

	@After
	public void close() {
		for (ActivityController<?> c : opened) {
			c.destroy();
		}
	}

	/** Logs the seed user in, starts the app and waits until the home tab shows the texts. */
	protected void startHome(String... texts) throws Exception {
		loginAs("13800000001");
		main = Robolectric.buildActivity(MainActivity.class).setup();
		opened.add(main);
		// No tab click is needed: after setup the fragment in main_content is the home tab.
		home = main.get().getSupportFragmentManager().findFragmentById(R.id.main_content).getView();
		shows(home, texts);
	}

	protected static Intent started(Activity from, Class<?> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Opens the screen (kept in screen) and gives its window. */
	protected View open(Class<? extends Activity> type, Intent intent) {
		ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
		opened.add(c);
		screen = c.get();
		return screen.getWindow().getDecorView();
	}

	/** Opens the screen the given one started, checking which it is. */
	protected View next(Activity from, Class<? extends Activity> type) {
		return open(type, started(from, type));
	}

	/** Waits until the view shows the texts, and not those written "!text". */
	protected static void shows(final View view, final String... texts) throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				for (String text : texts) {
					// The wait fails while a plain text is missing or a "!" text is present, which
					// is the case where contains equals startsWith("!"). For "!新茶6", the wait goes
					// on while "新茶6" is shown.
					if (texts(view).contains(text.replace("!", "")) == text.startsWith("!")) {
						return false;
					}
				}
				return true;
			}
		});
	}

	protected static void toasts(final String text) throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/** After the last pull's second, pulls the list down (dy > 0), or scrolled to its end, up (dy < 0). */
	protected static void pull(View layout, int dy) {
		// One second of looper time first, so a spinner left by the previous pull has closed
		// before this drag.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		PullToRefreshLayout pull = (PullToRefreshLayout) layout;
		// dy < 0 scrolls the child to its end (100000 is past any height) so the drag is a
		// pull-up; otherwise to its top for a pull-down.
		pull.getChildAt(0).scrollTo(0, dy < 0 ? 100000 : 0);
		pull.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 1000, 0));
		pull.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 1000 + dy, 0));
	}
}
