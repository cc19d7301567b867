/*
 * Runs a login screen with two ways in: a typed username and password that a server checks, or a
 * biometric prompt that is offered only once a username has been stored. LoginTask and ValidUser
 * both send the username and a Base64 form of the password to XMLfunctions.getXMLLoginAuth, and
 * both count only the reply "Authentication Successful" as success. The "USERNAME" default
 * preference is the shared state: it sets the switch and biometric button on create, and it
 * decides whether the button opens a credential dialog or the biometric prompt. A sign-up dialog
 * sends an email with the device ANDROID_ID through RegistrationTask, and the BiometricCallback
 * methods report the prompt's outcome.
 */
package com.fenrito.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrito.Service.XMLfunctions;
import com.fenrito.Utill.AppPreferences;
import com.fenrito.Utill.UI_Message;
import com.an.biometric.BiometricCallback;
import com.an.biometric.BiometricManager;
import com.rey.material.widget.Button;
import com.rey.material.widget.CheckBox;
import com.rey.material.widget.EditText;
import com.rey.material.widget.FloatingActionButton;
import com.rey.material.widget.ImageButton;

import java.io.UnsupportedEncodingException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class LoginActivity extends Activity implements BiometricCallback {

	/**
	 * Shared by all three tasks: each onPreExecute replaces it with a new progress dialog and the
	 * matching onPostExecute dismisses it.
	 */
	public ProgressDialog dialoglog;
	FloatingActionButton fab_login;
	EditText username_edt, pwd_edt, edt_email, edt_pwd, edt_user;
	Button btn_tch_sign, help, btn_signup, canceldialog;
	TextView submitdialog;
	private Context mContext;
	CheckBox isRemember;
	/**
	 * Holds whichever dialog was built last, the credential dialog or the sign-up dialog;
	 * ValidUser and RegistrationTask dismiss it on success.
	 */
	AlertDialog alertDialog;
	Switch finger_print, face_recognition;
	AlertDialog.Builder alertDialogBuilder;
	/**
	 * Fallback text shown when registration gets no usable reply; RegistrationTask resets it
	 * before each request.
	 */
	String mResponse = "Can't connect to server.";
	ImageButton img_dgclose;
	private AppPreferences _appPrefs;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.login_layout);
		mContext = this;
		fab_login = findViewById(R.id.button_bt_float_color);
		btn_signup = findViewById(R.id.btn_signup);
		isRemember = findViewById(R.id.cb_remember);
		_appPrefs = new AppPreferences(getApplicationContext());
		username_edt = findViewById(R.id.edt_username);
		help = findViewById(R.id.btn_help);
		finger_print = findViewById(R.id.finger_switch);
		pwd_edt = findViewById(R.id.edt_password);
		btn_tch_sign = findViewById(R.id.btn_biometric);

		// A username stored by an earlier successful login turns the switch on and shows the
		// biometric button; the empty default hides it.
		String username = PreferenceManager.getDefaultSharedPreferences(mContext).getString("USERNAME", "");
		if (TextUtils.isEmpty(username)) {
			finger_print.setChecked(false);
			findViewById(R.id.btn_biometric).setVisibility(View.GONE);
		} else {
			finger_print.setChecked(true);
			findViewById(R.id.btn_biometric).setVisibility(View.VISIBLE);
		}
		fab_login.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Trimmed values are tested, so whitespace-only input counts as empty; the
				// username is checked first, so only one message shows, and clearing the field
				// drops the whitespace.
				if (username_edt.getText().toString().trim().equals("") || pwd_edt.getText().toString().trim().equals("")) {
					if (username_edt.getText().toString().trim().equals("")) {
						show_message("Enter Username", "OK", "Cancel", false);
						username_edt.setText("");
					} else if (pwd_edt.getText().toString().trim().equals("")) {
						show_message("Enter Password", "OK", "Cancel", false);
						pwd_edt.setText("");
					}
				} else {

					if (checkOnlineStatus()) {
						new LoginTask().execute();
					} else {
						show_message("The internet connection appears to be offline.", "OK", "Cancel", false);
					}
				}

			}
		});

		// The switch only shows or hides the biometric button; it writes no preference.
		finger_print.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked == true) {
					findViewById(R.id.btn_biometric).setVisibility(View.VISIBLE);
				} else {
					findViewById(R.id.btn_biometric).setVisibility(View.GONE);
				}
			}
		});

		btn_tch_sign.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String name = PreferenceManager.getDefaultSharedPreferences(mContext).getString("USERNAME", "");
				// With no stored username the biometric prompt cannot start, so a dialog collects
				// credentials instead; ValidUser checks them, stores the username and then starts
				// the prompt.
				if (TextUtils.isEmpty(name)) {
					LayoutInflater li = LayoutInflater.from(LoginActivity.this);
					View promptsView = li.inflate(R.layout.finger_print_auth, null);
					alertDialogBuilder = new AlertDialog.Builder(mContext);
					alertDialogBuilder.setCancelable(false);
					alertDialogBuilder.setView(promptsView);
					alertDialog = alertDialogBuilder.create();
					edt_user = promptsView.findViewById(R.id.val_user);
					edt_pwd = promptsView.findViewById(R.id.val_pwd);
					canceldialog = promptsView.findViewById(R.id.btncancel);
					canceldialog.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							alertDialog.dismiss();
						}
					});
					submitdialog = promptsView.findViewById(R.id.btnsubmit);
					submitdialog.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {

							// Same checks as the main login button, but the fields are not cleared
							// here.
							if (edt_user.getText().toString().trim().equals("") || edt_pwd.getText().toString().trim().equals("")) {
								if (edt_user.getText().toString().trim().equals("")) {
									show_message("Enter Username", "OK", "Cancel", false);
								} else if (edt_pwd.getText().toString().trim().equals("")) {
									show_message("Enter Password", "OK", "Cancel", false);
								}
							} else {
								if (checkOnlineStatus()) {
									new ValidUser().execute();
								} else {
									show_message("The internet connection appears to be offline.", "OK", "Cancel", false);
								}
							}
						}
					});
					alertDialog.show();

				} else {
					try
					{
						// Any exception while building or starting the prompt is printed and
						// ignored; the outcome arrives later through the callback methods below.
						new BiometricManager.BiometricBuilder(LoginActivity.this)
								.setTitle(getString(R.string.biometric_title))
								.setDescription(getString(R.string.biometric_description))
								.setNegativeButtonText(getString(R.string.biometric_negative_button_text))
								.build()
								.authenticate(LoginActivity.this);
					}catch (Exception e){
						e.printStackTrace();
					}

					// Keeps the switch on and the button visible once the prompt has been started.
					finger_print.setChecked(true);
					findViewById(R.id.btn_biometric).setVisibility(View.VISIBLE);

				}

			}
		});



		help.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				Intent help_grd = new Intent(LoginActivity.this, HelpActivity.class);
				startActivity(help_grd);
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			}
		});
		btn_signup.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clears the main login fields before the sign-up dialog opens.
				username_edt.setText("");
				pwd_edt.setText("");
				View promptsView = LayoutInflater.from(LoginActivity.this).inflate(R.layout.customdialog_registration, null);

				alertDialogBuilder = new AlertDialog.Builder(LoginActivity.this);
				View view = getLayoutInflater().inflate(R.layout.custom_registration_menu, null);
				// The close button lives in the custom title view, which is why img_dgclose is
				// looked up in view rather than promptsView.
				alertDialogBuilder.setCustomTitle(view);
				alertDialogBuilder.setCancelable(false);
				alertDialogBuilder.setView(promptsView);
				alertDialog = alertDialogBuilder.create();
				edt_email = promptsView.findViewById(R.id.editTextDialogUserInput);
				img_dgclose = view.findViewById(R.id.img_dgclose);
				Button submit = promptsView.findViewById(R.id.btn_sumbit);

				img_dgclose.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						alertDialog.dismiss();
					}
				});

				submit.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {

						// Only emptiness is checked here; whether the address is accepted is left
						// to the server reply.
						if (edt_email.getText().toString().trim().equals("")) {
							show_message("Enter Agility Email Address.", "OK", "Cancel", false);
						} else {
							if (checkOnlineStatus()) {
								new RegistrationTask().execute();
							} else {
								show_message("The internet connection appears to be offline.", "OK", "Cancel", false);
							}
						}
					}
				});

				// show it
				alertDialog.show();
			}
		});

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onSdkVersionNotSupported() {
		Toast.makeText(getApplicationContext(), getString(R.string.biometric_error_sdk_not_supported), Toast.LENGTH_LONG).show();
	}

	@Override
	public void onBiometricAuthenticationNotSupported() {
		Toast.makeText(getApplicationContext(), getString(R.string.biometric_error_hardware_not_supported), Toast.LENGTH_LONG).show();
	}

	@Override
	public void onBiometricAuthenticationNotAvailable() {
		Toast.makeText(getApplicationContext(), getString(R.string.biometric_error_fingerprint_not_available), Toast.LENGTH_LONG).show();
	}

	@Override
	public void onBiometricAuthenticationPermissionNotGranted() {
		Toast.makeText(getApplicationContext(), getString(R.string.biometric_error_permission_not_granted), Toast.LENGTH_LONG).show();
	}

	@Override
	public void onBiometricAuthenticationInternalError(String error) {
		// An internal error, a failed match and a cancel all leave the switch on and the button
		// visible, so the user can try again.
		finger_print.setChecked(true);
		findViewById(R.id.btn_biometric).setVisibility(View.VISIBLE);
	}

	@Override
	public void onAuthenticationFailed() {
		finger_print.setChecked(true);
		findViewById(R.id.btn_biometric).setVisibility(View.VISIBLE);
	}

	@Override
	public void onAuthenticationCancelled() {
		finger_print.setChecked(true);
		findViewById(R.id.btn_biometric).setVisibility(View.VISIBLE);
	}

	@Override
	public void onAuthenticationSuccessful() {

		// Unlike LoginTask, this opens MainActivity without the "isFrom" extra, and LoginActivity
		// is not finished, so it stays on the back stack.
		Intent pass_successful = new Intent(this, MainActivity.class);

		startActivity(pass_successful);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

	}

	@Override
	public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
		Toast.makeText(getApplicationContext(), helpString, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onAuthenticationError(int errorCode, CharSequence errString) {
		// Restores the retry state and also shows the system's error text.
		finger_print.setChecked(true);
		findViewById(R.id.btn_biometric).setVisibility(View.VISIBLE);
		Toast.makeText(getApplicationContext(), errString, Toast.LENGTH_LONG).show();
	}

	/**
	 * Checks the credential dialog's fields with the server, so it must only run after that dialog
	 * has been built.
	 */
	class ValidUser extends AsyncTask<String, Void, String> {
		String line = null;

		@Override
		protected String doInBackground(String... params) {

			String m_username = edt_user.getText().toString().trim();
			String m_password = edt_pwd.getText().toString().trim();
			// UTF-8 bytes are Base64-encoded with Base64.DEFAULT; for example "abc" becomes "YWJj"
			// followed by a newline.
			String pwd_encrypt = encodeBase64(m_password);
			line = XMLfunctions.getXMLLoginAuth(m_username, pwd_encrypt);
			return line;
		}

		// can use UI thread here
		protected void onPreExecute() {
			super.onPreExecute();
			dialoglog = ProgressDialog.show(LoginActivity.this, "", "Validating..");

		}

		protected void onPostExecute(String result) {
			dialoglog.dismiss();

			// Success depends on the exact reply text; any other reply is shown to the user as the
			// message.
			if (result.equals(true) || result.equals("Authentication Successful")) {
				alertDialog.dismiss();

				SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
				SharedPreferences.Editor editor = settings.edit();
				// The trimmed username is stored so the biometric button works on later launches,
				// while saveUserID receives the untrimmed text.
				editor.putString("USERNAME", edt_user.getText().toString().trim());
				editor.commit();
				_appPrefs.saveUserID(edt_user.getText().toString());
				try
				{
					// Once the server accepts the credentials, the biometric prompt starts at
					// once; its result goes to the callback methods.
					new BiometricManager.BiometricBuilder(LoginActivity.this)
							.setTitle(getString(R.string.biometric_title))
							.setDescription(getString(R.string.biometric_description))
							.setNegativeButtonText(getString(R.string.biometric_negative_button_text))
							.build()
							.authenticate(LoginActivity.this);
				}catch (Exception e){
					e.printStackTrace();
				}




			} else {
				// On failure the saved user ID is cleared, but the USERNAME preference is left as
				// it was.
				_appPrefs.saveUserID("");
				show_message(result, "OK", "Cancel", false);

			}
		}

	}

	/**
	 * Sends the device ANDROID_ID and the trimmed email, parses the reply as XML and stores the
	 * result text in mResponse; doInBackground returns an empty string, so onPostExecute reads
	 * mResponse instead of its argument.
	 */
	class RegistrationTask extends AsyncTask<String, Void, String> {
		String xml = "";

		protected void onPreExecute() {
			super.onPreExecute();
			dialoglog = ProgressDialog.show(LoginActivity.this, "", "Registering.Please wait.");

		}

		@Override
		protected String doInBackground(String... params) {
			// Resetting here stops an earlier reply from being reused when this request fails.
			mResponse = "Can't connect to server.";
			try {
				String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
				xml = XMLfunctions.getXML_Registrationmodule(android_id, edt_email.getText().toString().trim());
				Document doc = XMLfunctions.XMLfromString(xml);
				NodeList nodes = doc.getElementsByTagName("UserRegistrationDetailsResponse");
				if (nodes.getLength() != 0) {
					// If the reply holds several response elements, the loop keeps the value of
					// the last one.
					for (int i = 0; i < nodes.getLength(); i++) {
						Element e = (Element) nodes.item(i);
						mResponse = XMLfunctions.getValue(e, "UserRegistrationDetailsResult").toString().trim();

					}
				}

			} catch (Exception e) {
				// Any failure, whether network, parsing or a missing element, leaves mResponse at
				// the fallback text, which is then shown.
				e.printStackTrace();
			}
			return "";
		}

		protected void onPostExecute(String result) {
			dialoglog.dismiss();
			// A reply of "true" closes the sign-up dialog; any other text is shown as the message.
			if (mResponse.equals(true) || mResponse.equals("true")) {
				alertDialog.dismiss();
			} else {
				show_message("" + mResponse, "OK", "Cancel", false);
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs each time the screen becomes visible, for example on returning from MainActivity or
		// HelpActivity, so the password never lingers.
		pwd_edt.setText("");
	}

	// chk phone connected to network
	public boolean checkOnlineStatus() {
		// Returns true only when there is an active network in the CONNECTED state; a null network
		// or a still-connecting state counts as offline.
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
			return true;
		} else {
			return false;
		}

	}
	/**
	 * Every call in this class passes false for show_cancel, and the listener ignores the result
	 * and returns true, so the dialog only informs.
	 */
	private void show_message(String msg, String ok, String cancel, Boolean show_cancel) {

		UI_Message.confirm(LoginActivity.this, msg, ok, cancel, show_cancel, new UI_Message.OnFinishListener() {

			@Override
			public boolean onFinish(Object result) {

				return true;
			}
		});

	}
	/**
	 * Handles the main login button: on success it saves the username, user ID and remember-me
	 * flag, then opens MainActivity with isFrom set to "login_layout".
	 */
	class LoginTask extends AsyncTask<String, Void, String> {
		String line = null;

		protected void onPreExecute() {
			super.onPreExecute();
			dialoglog = ProgressDialog.show(LoginActivity.this, "", "Logging On.Please wait.");

		}

		@Override
		protected String doInBackground(String... params) {
			String m_username = username_edt.getText().toString().trim();
			String m_password = pwd_edt.getText().toString().trim();
			String pwd_encrypt = encodeBase64(m_password);
			line = XMLfunctions.getXMLLoginAuth(m_username, pwd_encrypt);
			return line;
		}

		protected void onPostExecute(String result) {
			dialoglog.dismiss();
			if (result.equals(true) || result.equals("Authentication Successful")) {
				SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("USERNAME", username_edt.getText().toString().trim());
				editor.commit();
				_appPrefs.saveUserID(username_edt.getText().toString());
				// SplashScreen reads this flag to skip the login screen on the next launch.
				_appPrefs.saveRememberMe(isRemember.isChecked());

				Intent main_intent = new Intent(LoginActivity.this, MainActivity.class);
				main_intent.putExtra("isFrom", "login_layout");
				startActivity(main_intent);
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

			} else {
				// A failed login clears USERNAME, so the biometric button is hidden the next time
				// this screen is created.
				SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("USERNAME", "");
				editor.commit();
				show_message(result, "OK", "Cancel", false);
			}
		}
	}

	/**
	 * UTF-8 is always supported by Java, so in practice the catch is never reached; if it were, an
	 * empty string would be returned.
	 */
	private String encodeBase64(String text) {
		String base64encoded = "";
		try {
			byte[] data = text.getBytes("UTF-8");
			base64encoded = Base64.encodeToString(data, Base64.DEFAULT);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return base64encoded;
	}
}
