/*
 * Lazily creates one fixed pool of four threads named by NamedThreadFactory on the first
 * getThreadPool call, then returns that same executor afterwards.
 */
package com.zentaria.iportal.util;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;

public class ThreadPool {

	/**
	 * Public, and null until getThreadPool first runs, so read it through that method.
	 */
	public static Executor threadPool = null;

	private static final ThreadFactory threadFactory = new NamedThreadFactory();
	private static final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<Runnable>(8);

	public static Executor getThreadPool() {

		if (threadPool == null) {
			threadPool = Executors.newFixedThreadPool(4, threadFactory);
		}

		return threadPool;
	}
}
