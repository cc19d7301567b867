/*
 * Checks HelpActivity as reached from the login's help button. The screen loads the help page,
 * shows a loading dialog for each page until that page finishes, and closes on home or back. It
 * needs no service, so it doesn't extend AppTestSupport.
 */
package com.fenrito.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

	private HelpActivity openFromLogin() {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		login.findViewById(R.id.btn_help).performClick();
		Intent help = shadowOf(login).getNextStartedActivity();
		assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
		// The help screen is built from the very intent the login recorded, so it sees the extras
		// the login sent.
		return Robolectric.buildActivity(HelpActivity.class, help).setup().get();
	}

	@Test
	public void helpButtonOpensTheHelpPage() {
		WebView webView = openFromLogin().findViewById(R.id.webView1);
		assertEquals("https://help.scanner.example/ScanHelp/", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void everyPageShowsItsLoaderUntilItFinishes() {
		WebView webView = openFromLogin().findViewById(R.id.webView1);
		WebViewClient client = shadowOf(webView).getWebViewClient();
		client.onLoadResource(webView, "https://help.scanner.example/ScanHelp/");
		client.onLoadResource(webView, "https://help.scanner.example/ScanHelp/style.css");
		Dialog first = ShadowDialog.getLatestDialog();
		assertTrue(first.isShowing());
		client.onPageFinished(webView, "https://help.scanner.example/ScanHelp/");
		assertFalse(first.isShowing());
		// A second finish with no loader showing must pass without error. The next resource then
		// opens a fresh dialog, not the old one.
		client.onPageFinished(webView, "https://help.scanner.example/ScanHelp/");
		client.onLoadResource(webView, "https://help.scanner.example/ScanHelp/page2");
		assertNotSame(first, ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void homeAndBackCloseTheScreen() {
		HelpActivity help = openFromLogin();
		help.findViewById(R.id.home).performClick();
		assertTrue(help.isFinishing());
		// Opened again because the first screen is already finishing.
		help = openFromLogin();
		help.onBackPressed();
		assertTrue(help.isFinishing());
	}
}
