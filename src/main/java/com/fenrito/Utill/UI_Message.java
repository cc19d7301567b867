package com.fenrito.Utill;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class UI_Message {

	public interface OnFinishListener {
		boolean onFinish(Object result);
	}

	// Shows msg with an OK button, and a Cancel button when show_cancel is set; the listener gets true for OK, false for Cancel.
	public static void confirm(Context context, String msg, String ok, String cancel, Boolean show_cancel, final OnFinishListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(msg);
		builder.setCancelable(false);
		builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				listener.onFinish(true);
			}
		});
		if (show_cancel) {
			builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					listener.onFinish(false);
				}
			});
		}
		builder.show();
	}
}
