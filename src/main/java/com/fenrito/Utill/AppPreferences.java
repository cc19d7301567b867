/*
 * Keeps the user id and a remember-me flag in the private preference file AppPreferences. Each
 * save commits synchronously before returning, and the flag reads false until it is first saved.
 */
package com.fenrito.Utill;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
	private static final String APP_SHARED_PREFS = "AppPreferences";
	private static final String KEY_USER_ID = "user_id";
	private static final String KEY_REMEMBER_ME = "remember_me";
	private SharedPreferences appSharedPrefs;

	public AppPreferences(Context context) {
		appSharedPrefs = context.getSharedPreferences(APP_SHARED_PREFS, Context.MODE_PRIVATE);
	}

	public void saveUserID(String userId) {
		appSharedPrefs.edit().putString(KEY_USER_ID, userId).commit();
	}

	public void saveRememberMe(boolean rememberMe) {
		appSharedPrefs.edit().putBoolean(KEY_REMEMBER_ME, rememberMe).commit();
	}

	public boolean getRememberMe() {
		return appSharedPrefs.getBoolean(KEY_REMEMBER_ME, false);
	}
}
