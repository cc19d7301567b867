/*
 * Checks where the splash screen goes once its timer ends: to login by default, or to MainActivity
 * when remember-me was saved. Either way it goes only once.
 */
package com.fenrito.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenrito.Utill.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	@Test
	public void opensLoginOnceAfterTheSplash() throws Exception {
		SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
		assertEquals(LoginActivity.class.getName(), AppTestSupport.nextScreen(splash));
		shadowOf(splash).getNextStartedActivity();
		// Waits past the first start, so that a second timer run, if there were one, would have
		// started another screen.
		Thread.sleep(500);
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void opensMainWhenRememberMeWasSaved() throws Exception {
		// Saved before the splash is created, since the flag decides the next screen.
		new AppPreferences(RuntimeEnvironment.getApplication()).saveRememberMe(true);
		SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
		assertEquals(MainActivity.class.getName(), AppTestSupport.nextScreen(splash));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals("login_layout", next.getStringExtra("isFrom"));
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
