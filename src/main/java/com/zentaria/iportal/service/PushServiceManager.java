package com.zentaria.iportal.service;

import android.content.Context;
import android.content.Intent;

/**
 * Keeps the background service running while the app's screens are in use.
 */
public class PushServiceManager {

	private final Context context;

	public PushServiceManager(Context context) {
		this.context = context;
	}

	public void start() {
		context.startService(new Intent(context, IportalService.class));
	}
}
