/*
 * Thin wrappers over android.util.Log that print only while the shared debugEnabled flag is true.
 * The flag starts false, so every call is silent until something sets it. The tag comes from a
 * class name, a caller-supplied tag, or the fixed Ipackage.
 */
package com.zentaria.iportal.util;

import android.util.Log;

public class LogUtils {

	public static boolean debugEnabled = false;

	public static void logInfo(Class<?> clazz, String message) {
		if (debugEnabled) {
			Log.i(clazz.getName(), message);
		}
	}

	public static void logDebug(String message) {
		if (debugEnabled) {
			Log.d("Ipackage", message);
		}
	}

	public static void logDebugTag(String tag, String message) {
		if (debugEnabled) {
			Log.d(tag, message);
		}
	}

	public static void logClassDebug(Class<?> clazz, String message) {
		if (debugEnabled) {
			Log.d(clazz.getName(), message);
		}
	}
	
	public static void logVerbose(String tag, String message) {
		if (debugEnabled) {
			Log.v(tag, message);
		}
	}

	public static void logWarn(Class<?> clazz, String message) {
		if (debugEnabled) {
			Log.w(clazz.getName(), message);
		}
	}
}
