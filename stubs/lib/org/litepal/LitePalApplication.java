/*
 * Stand-in for LitePal's application class (LitePal is not served). It keeps the application
 * context for DataSupport.
 */
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

	private static Context context;

	public LitePalApplication() {
		context = this;
	}

	public static Context getContext() {
		return context;
	}
}
