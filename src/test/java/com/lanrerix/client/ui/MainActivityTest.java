package com.lanrerix.client.ui;

import android.support.v4.app.Fragment;

import com.lanrerix.StandInTest;
import com.lanrerix.client.ui.login.LoginActivity;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.user.UserLogin;
import com.lanrerix.platform.request.user.data.UserAuthResult;
import com.lanrerix.shop5_sm.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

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

	/** Logs the seed user in, opens the tabs, selects the tab with the given id and waits for the text in it. */
	private void tabShows(int tab, final String... expected) throws Exception {
		Answer<UserAuthResult> answer = new Answer<UserAuthResult>();
		UserLogin login = new UserLogin(answer);
		login.msisdn = "13800000001";
		login.password = "123456";
		login.exec();
		PlatformConfig.setValue("token", answer.await().data.token);
		PlatformConfig.setValue("wedid", answer.data.weid);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		controller.get().findViewById(tab).performClick();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				Fragment shown = controller.get().getSupportFragmentManager().findFragmentById(R.id.main_content);
				String texts = texts(shown.getView());
				for (String text : expected) {
					if (!texts.contains(text)) {
						return false;
					}
				}
				return true;
			}
		});
	}

	@Test
	public void homeTabShowsTheShopAndItsGoods() throws Exception {
		tabShows(R.id.tab_home, "兰瑞商城", "明前龙井", "赣南脐橙");
	}

	@Test
	public void exchangeTabShowsTheMerchants() throws Exception {
		tabShows(R.id.tab_exchange, "兰瑞水果店", "兰瑞便利店");
	}

	@Test
	public void interactionTabShowsTheTools() throws Exception {
		tabShows(R.id.tab_hudong, "快递查询", "天气");
	}
}
