/*
 * Checks the registration dialog that the login's sign-up button opens, against the service that
 * AppTestSupport starts. A known email closes the dialog. An unknown one keeps it open and shows
 * the service's answer.
 */
package com.fenrito.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.provider.Settings;

import com.rey.material.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest extends AppTestSupport {
	private Dialog registration;

	@Before
	public void openRegistration() {
		// A device has an Android id; Robolectric's host has none until it is set.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		Robolectric.setupActivity(LoginActivity.class).findViewById(R.id.btn_signup).performClick();
		registration = ShadowDialog.getLatestDialog();
	}

	private void submit(String email) {
		((EditText) registration.findViewById(R.id.editTextDialogUserInput)).setText(email);
		registration.findViewById(R.id.btn_sumbit).performClick();
		AppTestSupport.idle();
	}

	@Test
	public void knownEmailRegistersAndClosesTheDialog() {
		assertTrue(registration.isShowing());
		// Matches although the case differs, because the service compares emails without case.
		submit("JANE@scanner.example");
		assertFalse(registration.isShowing());
	}

	@Test
	public void unknownEmailShowsTheAnswer() {
		submit("nobody@scanner.example");
		// The answer appears in a second dialog while the registration dialog stays open.
		assertEquals("Email address not registered", AppTestSupport.message());
		assertTrue(registration.isShowing());
	}

	@Test
	public void emptyEmailAsksForItAndCallsNothing() {
		submit("");
		assertEquals("Enter Agility Email Address.", AppTestSupport.message());
		// The two dialogs are the registration dialog plus the prompt, so no further dialog
		// followed the blank email.
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void closeButtonClosesTheDialog() {
		registration.findViewById(R.id.img_dgclose).performClick();
		assertFalse(registration.isShowing());
	}
}
