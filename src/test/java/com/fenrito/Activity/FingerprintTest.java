/*
 * Drives LoginActivity's fingerprint sign-in, with Robolectric's ShadowFingerprintManager as the
 * sensor. Each test seeds a saved username, which decides whether the credentials dialog comes
 * first. The test then steps the sensor and checks the next screen, a toast or the switch. Only
 * the credentials test reaches the sign-in service that AppTestSupport starts.
 */
package com.fenrito.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Switch;

import com.rey.material.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
public class FingerprintTest extends AppTestSupport {
	private ShadowFingerprintManager sensor;

	@Before
	public void setUp() {
		// The host's part: a sensor with one enrolled finger, and the permission from the manifest.
		Application app = RuntimeEnvironment.getApplication();
		// Without this grant, BiometricManager reports the permission as missing instead of
		// showing the prompt.
		shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
		// This is the shadow of the same FingerprintManager that BiometricManager fetches, so the
		// test can enroll fingers and decide each read.
		sensor = Shadow.extract(app.getSystemService(Context.FINGERPRINT_SERVICE));
		sensor.setIsHardwareDetected(true);
		sensor.setDefaultFingerprints(1);
	}

	private LoginActivity loginWithSavedUser(String username) {
		// The username is written before the activity is created, so its onCreate already sees it.
		// An empty name behaves as no saved user.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("USERNAME", username).commit();
		return Robolectric.setupActivity(LoginActivity.class);
	}

	@Test
	public void credentialsThenFingerOpenMainScreen() {
		LoginActivity activity = loginWithSavedUser("");
		activity.findViewById(R.id.btn_biometric).performClick();
		Dialog credentials = ShadowDialog.getLatestDialog();
		((EditText) credentials.findViewById(R.id.val_user)).setText("jane");
		((EditText) credentials.findViewById(R.id.val_pwd)).setText("Secret#42");
		credentials.findViewById(R.id.btnsubmit).performClick();
		// Delivers the sign-in result queued on the main looper. After that the username is saved
		// and the fingerprint prompt is shown.
		AppTestSupport.idle();
		assertEquals("jane", PreferenceManager.getDefaultSharedPreferences(activity).getString("USERNAME", ""));
		assertEquals(activity.getString(R.string.biometric_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// Calls the prompt's onAuthenticationSucceeded, which dismisses the prompt and reports
		// success. The login then starts MainActivity after idle.
		sensor.authenticationSucceeds();
		AppTestSupport.idle();
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void savedUserStartsThePromptAndAnUnknownFingerKeepsTheLogin() {
		LoginActivity activity = loginWithSavedUser("jane");
		activity.findViewById(R.id.btn_biometric).performClick();
		assertEquals(activity.getString(R.string.biometric_description), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// A finger that doesn't match only reports failure and leaves the prompt open, so no
		// screen starts and the switch stays on.
		sensor.authenticationFails();
		AppTestSupport.idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(((Switch) activity.findViewById(R.id.finger_switch)).isChecked());
	}

	@Test
	public void noEnrolledFingerSaysSo() {
		// With no finger enrolled, the availability check fails before any prompt is shown.
		sensor.setDefaultFingerprints(0);
		loginWithSavedUser("jane").findViewById(R.id.btn_biometric).performClick();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.biometric_error_fingerprint_not_available), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void switchFollowsTheSavedUserAndShowsOrHidesTheButton() {
		LoginActivity activity = loginWithSavedUser("");
		Switch fingerSwitch = activity.findViewById(R.id.finger_switch);
		View button = activity.findViewById(R.id.btn_biometric);
		// With no saved user, the switch starts off and the fingerprint button starts hidden.
		assertEquals(View.GONE, button.getVisibility());
		fingerSwitch.setChecked(true);
		assertEquals(View.VISIBLE, button.getVisibility());
		fingerSwitch.setChecked(false);
		assertEquals(View.GONE, button.getVisibility());
		assertTrue(((Switch) loginWithSavedUser("jane").findViewById(R.id.finger_switch)).isChecked());
	}
}
