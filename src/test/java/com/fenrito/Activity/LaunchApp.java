package com.fenrito.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app with Robolectric as its host: the launcher's intent starts SplashScreen, its timer runs,
 * and the screen that it opens is started and named. Not a test: run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity splash = Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();
		System.out.println("Showing: " + splash.getLocalClassName() + ", then after 3 s:");
		Class<? extends Activity> screen = Class.forName(AppTestSupport.nextScreen(splash)).asSubclass(Activity.class);
		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity shown = Robolectric.buildActivity(screen, next).setup().get();
		System.out.println("Showing: " + shown.getLocalClassName());
	}
}
