/*
 * Stand-in for the com.an.biometric fingerprint library, which no registry serves: the callbacks
 * that BiometricManager hands its results to.
 */
package com.an.biometric;

public interface BiometricCallback {
	void onSdkVersionNotSupported();

	void onBiometricAuthenticationNotSupported();

	void onBiometricAuthenticationNotAvailable();

	void onBiometricAuthenticationPermissionNotGranted();

	void onBiometricAuthenticationInternalError(String error);

	void onAuthenticationFailed();

	void onAuthenticationCancelled();

	void onAuthenticationSuccessful();

	void onAuthenticationHelp(int helpCode, CharSequence helpString);

	void onAuthenticationError(int errorCode, CharSequence errString);
}
