/*
 * Stand-in for the analytics SDK's agent (page, event and session tracking).
 * The analytics service is not part of this project: every call records and sends nothing.
 */
package com.analytics.agent;

import android.content.Context;

public class StatAgent {

	public static void setDebugMode(boolean debug) {
	}

	public static void setCatchUncaughtExceptions(boolean catchExceptions) {
	}

	public static void setActivityDurationTrack(boolean track) {
	}

	public static void setSessionContinueMillis(long millis) {
	}

	public static void updateOnlineConfig(Context context) {
	}

	public static void onEvent(Context context, String eventId, String label) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onPageStart(String page) {
	}

	public static void onPageEnd(String page) {
	}

	/** Ends the session; called before the app kills its own process. */
	public static void onKillProcess(Context context) {
	}
}
