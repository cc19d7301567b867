package com.fenrito.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Test helpers: the service stand-in on a free port, and what the screens show. Tests that reach the
 * service extend it.
 */
abstract class AppTestSupport {

	/** Starts stubs/service once for the run and points service.url at it, unless service.url is given. */
	@BeforeClass
	public static void startService() throws Exception {
		if (System.getProperty("service.url") != null) {
			return;
		}
		int port;
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		Process service = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/service/AuthService.java",
				String.valueOf(port), "stubs/service/users.txt").redirectErrorStream(true).start();
		Runtime.getRuntime().addShutdownHook(new Thread(service::destroy));
		System.out.println(new BufferedReader(new InputStreamReader(service.getInputStream())).readLine());
		System.setProperty("service.url", "http://127.0.0.1:" + port + "/");
	}

	/** Runs the app's AsyncTasks on the test thread, so that idle() delivers their results. */
	@Before
	public void runTasksInline() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The message of the dialog shown last. */
	static String message() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	/** The class name of the next screen that activity started, waiting up to 5 s for it. */
	static String nextScreen(Activity activity) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			Intent next = shadowOf(activity).peekNextStartedActivity();
			if (next != null) {
				return next.getComponent().getClassName();
			}
			Thread.sleep(50);
		}
		return null;
	}
}
