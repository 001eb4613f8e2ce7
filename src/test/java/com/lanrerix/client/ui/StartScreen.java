/*
 * Launches MainActivity, and when it redirects, opens LoginActivity with that intent. When the
 * login property is given, it fills the form from that property, waits for the form to finish and
 * opens MainActivity again. It then lets the main looper run for a while, prints every visible
 * text or hint, and draws the window into a PNG. print walks the view tree depth first and skips
 * hidden subtrees.
 */
package com.lanrerix.client.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrerix.StandInTest;
import com.lanrerix.client.ui.login.LoginActivity;
import com.lanrerix.shop5_sm.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README), not a test: launches the launcher Activity against the stand-in server, prints the
 * texts on the first screen and saves it as target/start-screen.png. With -Dlogin=PHONE/PASSWORD it logs in first.
 * Run: mvn -B test -Dtest=StartScreen
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartScreen extends StandInTest {

	@Test
	public void start() throws Exception {
		Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent next = shadowOf(screen).getNextStartedActivity();
		String login = System.getProperty("login");
		// A non-null intent means MainActivity redirected to the login form; when there is none,
		// MainActivity itself is the screen to show.
		if (next != null) {
			final Activity form = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
			screen = form;
			// The property is split at "/": the first part is the phone and the second the
			// password; a value without "/" throws on index 1.
			if (login != null) {
				((EditText) form.findViewById(R.id.et_login_phone)).setText(login.split("/")[0]);
				((EditText) form.findViewById(R.id.et_login_password)).setText(login.split("/")[1]);
				form.findViewById(R.id.btn_login).performClick();
				waitUntil(new Callable<Boolean>() {
					public Boolean call() {
						return form.isFinishing();
					}
				});
				// A new MainActivity is built after the login, because the first instance already
				// redirected away.
				screen = Robolectric.buildActivity(MainActivity.class).setup().get();
			}
		}
		// Forty rounds of 100 ms of looper time and 50 ms of real sleep: about 4 s of posted work
		// and 2 s for background requests to answer.
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
		System.out.println("== " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView());
		View decor = screen.getWindow().getDecorView();
		// The bitmap takes the decor view's size as laid out under the @Config screen qualifiers.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// Creates target when it is missing, so the output stream can open the file.
		new File("target").mkdirs();
		FileOutputStream out = new FileOutputStream("target/start-screen.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("== screenshot: target/start-screen.png");
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView tv = (TextView) view;
			// An empty field prints its hint instead, which is what a person sees there.
			CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
			if (text != null && text.length() > 0) {
				System.out.println(text);
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
