/*
 * Shows messages through one static Toast that is created on first use and then reused, so a new
 * message replaces the text of the current toast.
 */
package com.zentaria.iportal.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

	private static Toast toast;

	public static void showToast(Context mContext, CharSequence message) {
		if (toast == null) {
			toast = Toast.makeText(mContext, message, Toast.LENGTH_SHORT);
		} else {
			toast.setText(message);
		}
		toast.show();
	}

	public static void showToastWithDuration(Context mContext, CharSequence message, int duration) {
		if (toast == null) {
			toast = Toast.makeText(mContext, message, duration);
		} else {
			// A reused toast keeps the duration and context it was created with, so this duration
			// only applies to the first toast.
			toast.setText(message);
		}
		toast.show();
	}
}
