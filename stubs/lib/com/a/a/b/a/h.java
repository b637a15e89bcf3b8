/*
 * Stand-in for the image loader's task queue order, as the app's shrunk build named it.
 * It hands on to universal-image-loader 1.9.5 (QueueProcessingType).
 */
package com.a.a.b.a;

public enum h {
	FIFO, LIFO
}
