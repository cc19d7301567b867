/*
 * Drives LoginActivity's sign-in form against the service that AppTestSupport starts. The cases
 * are a right pair, a wrong password, a blank username and no network. Each sign-in is followed by
 * idle() so that the request's result reaches the screen.
 */
package com.fenrito.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import com.rey.material.widget.CheckBox;
import com.rey.material.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTestSupport {
	private LoginActivity activity;

	@Before
	public void setUp() {
		activity = Robolectric.setupActivity(LoginActivity.class);
	}

	private void signIn(String username, String password) {
		((EditText) activity.findViewById(R.id.edt_username)).setText(username);
		((EditText) activity.findViewById(R.id.edt_password)).setText(password);
		activity.findViewById(R.id.button_bt_float_color).performClick();
		AppTestSupport.idle();
	}

	private String savedUsername() {
		// The null default tells a username that was never written apart from one cleared to an
		// empty string.
		return PreferenceManager.getDefaultSharedPreferences(activity).getString("USERNAME", null);
	}

	@Test
	public void rightPairOpensMainScreenAndRemembersTheUser() throws Exception {
		((CheckBox) activity.findViewById(R.id.cb_remember)).setChecked(true);
		signIn("demo", "demo123");
		Intent main = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals("login_layout", main.getStringExtra("isFrom"));
		assertEquals("demo", savedUsername());
		// A fresh splash screen now goes to MainActivity, so ticking remember-me also stored a
		// flag that the splash reads.
		assertEquals(MainActivity.class.getName(), AppTestSupport.nextScreen(Robolectric.setupActivity(SplashScreen.class)));
	}

	@Test
	public void wrongPasswordShowsTheAnswerAndClearsTheUser() {
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("USERNAME", "demo").commit();
		signIn("demo", "wrong");
		// The service's answer is shown in the dialog word for word.
		assertEquals("Invalid Username or Password", AppTestSupport.message());
		assertEquals("", savedUsername());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void emptyUsernameAsksForItAndCallsNothing() {
		// A username of only a space counts as empty, so the field is trimmed before the check.
		signIn(" ", "demo123");
		assertEquals("Enter Username", AppTestSupport.message());
		// Exactly one dialog was shown, the prompt, and nothing came after it.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void offlineSaysSo() {
		// A null active network is what the screen treats as offline.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		signIn("demo", "demo123");
		assertEquals("The internet connection appears to be offline.", AppTestSupport.message());
	}
}
