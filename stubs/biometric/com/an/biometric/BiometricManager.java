/*
 * Stand-in for the com.an.biometric fingerprint library, which no registry serves. It works over the
 * platform FingerprintManager (the sensor; under Robolectric, ShadowFingerprintManager) and shows a
 * plain dialog with the builder's title, description and negative button while the finger is read.
 */
package com.an.biometric;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

public class BiometricManager {
	private final Context context;
	private final String title, description, negativeButtonText;

	private BiometricManager(BiometricBuilder builder) {
		context = builder.context;
		title = builder.title;
		description = builder.description;
		negativeButtonText = builder.negativeButtonText;
	}

	public void authenticate(final BiometricCallback callback) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			callback.onSdkVersionNotSupported();
			return;
		}
		FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
		if (fingerprintManager == null || !fingerprintManager.isHardwareDetected()) {
			callback.onBiometricAuthenticationNotSupported();
		} else if (!fingerprintManager.hasEnrolledFingerprints()) {
			callback.onBiometricAuthenticationNotAvailable();
		} else if (context.checkSelfPermission(Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
			callback.onBiometricAuthenticationPermissionNotGranted();
		} else {
			try {
				final CancellationSignal cancellationSignal = new CancellationSignal();
				final AlertDialog dialog = new AlertDialog.Builder(context)
						.setTitle(title)
						.setMessage(description)
						.setCancelable(false)
						.setNegativeButton(negativeButtonText, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface d, int which) {
								cancellationSignal.cancel();
								callback.onAuthenticationCancelled();
							}
						})
						.show();
				// This stub passes no CryptoObject and always reads the finger through
				// FingerprintManager under a plain dialog. The library instead creates a
				// keystore-backed cipher for this call, and on Android 9 and later it uses
				// BiometricPrompt.
				fingerprintManager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
					public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
						dialog.dismiss();
						callback.onAuthenticationSuccessful();
					}

					public void onAuthenticationFailed() {
						callback.onAuthenticationFailed();
					}

					public void onAuthenticationError(int errorCode, CharSequence errString) {
						dialog.dismiss();
						callback.onAuthenticationError(errorCode, errString);
					}

					public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
						callback.onAuthenticationHelp(helpCode, helpString);
					}
				}, null);
			} catch (Exception e) {
				callback.onBiometricAuthenticationInternalError(e.getMessage());
			}
		}
	}

	public static class BiometricBuilder {
		private final Context context;
		private String title, description, negativeButtonText;

		public BiometricBuilder(Context context) {
			this.context = context;
		}

		public BiometricBuilder setTitle(String title) {
			this.title = title;
			return this;
		}

		public BiometricBuilder setDescription(String description) {
			this.description = description;
			return this;
		}

		public BiometricBuilder setNegativeButtonText(String negativeButtonText) {
			this.negativeButtonText = negativeButtonText;
			return this;
		}

		public BiometricManager build() {
			return new BiometricManager(this);
		}
	}
}
