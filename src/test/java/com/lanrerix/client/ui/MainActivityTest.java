/*
 * Opens MainActivity with nothing stored and expects it to finish at once and start LoginActivity.
 * The controller is kept in a field so the @After method can destroy it even when an assertion
 * fails.
 */
package com.lanrerix.client.ui;

import com.lanrerix.StandInTest;
import com.lanrerix.client.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends StandInTest {

	private ActivityController<MainActivity> controller;

	@After
	public void close() {
		controller.destroy();
	}

	@Test
	public void freshInstallStartsOnTheLoginScreen() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		assertTrue(controller.get().isFinishing());
		assertEquals(LoginActivity.class.getName(),
				shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
	}
}
