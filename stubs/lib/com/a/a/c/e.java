/*
 * Stand-in for the image loader's logger, as the app's shrunk build named it.
 * It hands on to universal-image-loader 1.9.5 (L).
 */
package com.a.a.c;

import com.nostra13.universalimageloader.utils.L;

public final class e {

	public static void a(String message, Object... args) {
		L.i(message, args);
	}
}
