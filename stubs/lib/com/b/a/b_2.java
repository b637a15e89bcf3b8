/*
 * Stand-in for the analytics SDK's session end, called before the app kills its process.
 * The analytics service is not part of this project: this records and sends nothing.
 */
package com.b.a;

import android.content.Context;

public class b_2 {

	public static void d(Context context) {
	}
}
