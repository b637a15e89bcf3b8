/*
 * Stand-in for the image loader's configuration builder, as the app's shrunk build named it.
 * It hands on to universal-image-loader 1.9.5 (ImageLoaderConfiguration.Builder).
 */
package com.a.a.b;

import android.content.Context;

import com.a.a.b.a.h;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class j {

	private final ImageLoaderConfiguration.Builder builder;

	public j(Context context) {
		builder = new ImageLoaderConfiguration.Builder(context);
	}

	/** Thread priority of the loading threads. */
	public j a(int threadPriority) {
		builder.threadPriority(threadPriority);
		return this;
	}

	/** Keeps one size of each image in the memory cache. */
	public j a() {
		builder.denyCacheImageMultipleSizesInMemory();
		return this;
	}

	/** Names of the files in the disk cache. */
	public j a(FileNameGenerator generator) {
		builder.diskCacheFileNameGenerator(generator);
		return this;
	}

	/** Disk cache size in bytes. */
	public j b(int size) {
		builder.diskCacheSize(size);
		return this;
	}

	public j a(h order) {
		builder.tasksProcessingOrder(QueueProcessingType.valueOf(order.name()));
		return this;
	}

	public ImageLoaderConfiguration b() {
		return builder.build();
	}
}
