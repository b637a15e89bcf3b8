/*
 * Stand-in for the image loader, as the app's shrunk build named it.
 * It hands on to universal-image-loader 1.9.5 (ImageLoader).
 */
package com.a.a.b;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class g_2 {

	private static final g_2 instance = new g_2();

	public static g_2 a() {
		return instance;
	}

	public void a(ImageLoaderConfiguration configuration) {
		ImageLoader.getInstance().init(configuration);
	}
}
