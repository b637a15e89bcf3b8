package com.zentaria.iportal.lock;

import com.zentaria.device.Device;

/**
 * For tests: draws a gesture on the lock pad as the user does, tapping the dots in order, then 确定.
 */
public final class Gesture {

	private Gesture() {
	}

	public static void draw(Device device, String dots) {
		for (char dot : dots.toCharArray()) {
			device.tap("gesture_dot_" + dot);
		}
		device.tap("gesture_ok");
	}
}
