/*
 * Shows the splash layout for about three seconds on a background thread, then opens MainActivity
 * if the remember-me flag saved by a successful login is set, or LoginActivity if it is not. It
 * finishes itself afterwards, so pressing back does not return to the splash.
 */
package com.fenrito.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.fenrito.Utill.AppPreferences;

public class SplashScreen extends Activity {
	private AppPreferences _appPrefs;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.splash_layout);
		_appPrefs = new AppPreferences(getApplicationContext());
		final Thread timerThread = new Thread() {
			public void run() {
				try {
					sleep(3000);
				} catch (Exception e) {
					// the finally block picks the next screen
				} finally {
					// This runs in finally, so a next screen still opens if the sleep is
					// interrupted; the "isFrom" extra matches the one LoginTask sends.
					if (_appPrefs.getRememberMe()) {
						Intent in = new Intent();
						in.putExtra("isFrom", "login_layout");
						in.setClassName(getApplicationContext().getPackageName(),
								getApplicationContext().getPackageName() + ".MainActivity");
						startActivity(in);
						SplashScreen.this.finish();
					} else {
						Intent openStartingPoint = new Intent();
						openStartingPoint.setClassName(getApplicationContext().getPackageName(),
								getApplicationContext().getPackageName() + ".LoginActivity");
						startActivity(openStartingPoint);
						SplashScreen.this.finish();
					}
				}
			}
		};
		timerThread.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}
}
