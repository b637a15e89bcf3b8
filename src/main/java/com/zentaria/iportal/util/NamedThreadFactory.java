/*
 * Names each new thread "CurThread #" followed by a counter that starts at 1; the atomic counter
 * keeps names unique under concurrent calls.
 */
package com.zentaria.iportal.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class NamedThreadFactory implements ThreadFactory {
    private final AtomicInteger threadCount = new AtomicInteger(1);

	@Override
	public Thread newThread(Runnable r) {
        return new Thread(r, "CurThread #" +
                threadCount.getAndIncrement());
	}

}
