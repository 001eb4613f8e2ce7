/*
 * Drives LoginActivity through its form: submit types the phone and password into the fields and
 * clicks the login button, and each test then waits on the main looper for the outcome. A good
 * login must finish the screen, start MainActivity and store phone, weid and token; a wrong
 * password must show the server's toast and store no token; an empty phone must be refused before
 * any dialog appears.
 */
package com.lanrerix.client.ui;

import android.content.Intent;
import android.widget.EditText;

import com.lanrerix.StandInTest;
import com.lanrerix.client.ui.home.HomeFragment;
import com.lanrerix.client.ui.login.LoginActivity;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.shop5_sm.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends StandInTest {

	private ActivityController<LoginActivity> controller;
	private LoginActivity login;

	@Before
	public void open() {
		// setup runs create, start and resume, so the form's views exist before submit uses them.
		controller = Robolectric.buildActivity(LoginActivity.class).setup();
		login = controller.get();
	}

	@After
	public void close() {
		controller.destroy();
	}

	private void submit(String phone, String password) {
		((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
		((EditText) login.findViewById(R.id.et_login_password)).setText(password);
		// The click starts the login; its answer arrives later through the main looper, so callers
		// wait for it.
		login.findViewById(R.id.btn_login).performClick();
	}

	@Test
	public void seedUserOpensTheTabs() throws Exception {
		submit("13800000001", "123456");
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return login.isFinishing();
			}
		});
		// Robolectric records started intents instead of launching them; the next one must name
		// MainActivity.
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("13800000001", PlatformConfig.getString("user_phoneno"));
		assertEquals("19", PlatformConfig.getString("wedid"));
		assertFalse(PlatformConfig.getString("token").isEmpty());
		assertNotInUrls("pass");
		// Built separately: with the stored token it must stay open and show HomeFragment in
		// main_content.
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		assertFalse(main.get().isFinishing());
		assertTrue(main.get().getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof HomeFragment);
		main.destroy();
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() throws Exception {
		submit("13800000001", "654321");
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "密码错误".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertFalse(login.isFinishing());
		assertNull(shadowOf(login).getNextStartedActivity());
		// No token has been written after the refusal.
		assertEquals("", PlatformConfig.getString("token"));
	}

	@Test
	public void emptyPhoneIsRefusedBeforeSending() {
		submit("", "123456");
		assertEquals(login.getString(R.string.login_phone_empty), ShadowToast.getTextOfLatestToast());
		// The toast is already shown and no dialog exists without running the looper, so the
		// refusal happens inside the click itself.
		assertNull(ShadowDialog.getLatestDialog());
	}
}
