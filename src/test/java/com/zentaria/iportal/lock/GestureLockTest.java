/*
 * Covers the gesture lock through App's LockManager and Gesture.draw. Creating a pattern needs at
 * least four dots and two matching draws before it is saved and the main screen opens. After home
 * and open, the unlock screen asks for the pattern and returns to settings on a correct draw.
 * Settings replace the pattern once the old one is drawn.
 */
package com.zentaria.iportal.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.zentaria.device.Device;
import com.zentaria.device.PhoneRunner;
import com.zentaria.iportal.LoggedIn;
import com.zentaria.iportal.activity.AtyMain;
import com.zentaria.iportal.activity.AtySetting;
import com.zentaria.iportal.app.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(PhoneRunner.class)
public class GestureLockTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final Device device = new Device();
	/**
	 * Fetched in loggedIn() after LoggedIn.as, so each case uses the lock manager of the logged-in
	 * app.
	 */
	private LockManager lock;

	@Before
	public void loggedIn() {
		LoggedIn.as("A1001");
		lock = App.getInstance().getLockManager();
	}

	private String tip() {
		return ((TextView) device.find("gesture_tip")).getText().toString();
	}

	@Test
	public void gestureDrawnTwiceIsStoredAndOpensTheMainScreen() {
		device.start(new Intent(app, CreateGesturePasswordActivity.class).setFlags(5));
		Gesture.draw(device, "123");
		assertEquals("至少连接4个点，请重新绘制", tip());
		Gesture.draw(device, "1235");
		Gesture.draw(device, "1236");
		assertEquals("两次绘制的手势不一致，请重新绘制", tip());
		// A mismatch on the second draw stores nothing, and the next two draws start a fresh
		// attempt.
		assertFalse(lock.savedPatternExists());

		Gesture.draw(device, "1235");
		Gesture.draw(device, "1235");
		assertTrue(lock.checkPattern("1235"));
		assertTrue(device.top() instanceof AtyMain);
	}

	@Test
	public void returnFromTheBackgroundAsksForTheGestureAndRefusesAWrongOne() {
		lock.saveLockPattern("1235");
		device.start(new Intent(app, AtySetting.class));
		// home() reports the launcher as the running task and stops the top activity; open()
		// restarts it. The unlock screen then comes up above AtySetting with flags 5.
		device.home();
		device.open();
		assertTrue(device.top() instanceof UnlockGesturePasswordActivity);
		assertEquals(5, device.top().getIntent().getFlags());

		// A wrong pattern leaves the unlock screen up with an error tip. The stored one finishes
		// it, and AtySetting is on top again.
		Gesture.draw(device, "9875");
		assertEquals("手势密码错误，请重新绘制", tip());
		assertTrue(device.top() instanceof UnlockGesturePasswordActivity);
		Gesture.draw(device, "1235");
		assertTrue(device.top() instanceof AtySetting);
	}

	@Test
	public void settingsChangeTheGestureAfterTheOldOneIsDrawn() {
		lock.saveLockPattern("1235");
		device.start(new Intent(app, AtySetting.class));
		device.tap("ll_aty_setting_s2");
		// This first draw is not the stored pattern, so the unlock screen stays. The stored
		// pattern must be drawn before the new one is drawn twice.
		Gesture.draw(device, "7896");
		assertTrue(device.top() instanceof UnlockGesturePasswordActivity);
		Gesture.draw(device, "1235");
		Gesture.draw(device, "7896");
		Gesture.draw(device, "7896");

		assertTrue(device.top() instanceof AtySetting);
		assertTrue(lock.checkPattern("7896"));
	}
}
