/*
 * Checks the bound-device screen. Online, with the portal stub reset and the account logged in,
 * the list shows one device titled with the build's model. With network marked off in the stored
 * preferences, only a toast appears and the list never gets an adapter.
 */
package com.zentaria.iportal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.widget.ListView;
import android.widget.TextView;

import com.zentaria.device.Device;
import com.zentaria.device.PhoneRunner;
import com.zentaria.iportal.LoggedIn;
import com.zentaria.iportal.PortalAccount;
import com.zentaria.iportal.prefs.SysPreferences;
import com.zentaria.portal.PortalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(PhoneRunner.class)
public class LockDeviceSettingTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final Device device = new Device();

	@Test
	public void boundDevicesOfTheAccountAreListed() {
		// Resetting the stub first means the single bound device can only come from the login
		// below.
		PortalServer.start().reset();
		LoggedIn.as("A1001");
		PortalAccount.login("A1001", "zt123456");
		device.start(new Intent(app, AtyLockDeviceSetting.class));
		// Lets the screen's fetch finish before the list is read.
		device.waitIdle();

		ListView list = device.find("device_lock_deviceinfo_lv");
		assertEquals(1, list.getCount());
		// The title must equal Build.MODEL as the test environment reports it.
		assertEquals(Build.MODEL, ((TextView) device.find("device_lock_title")).getText().toString());
	}

	@Test
	public void withoutNetworkOnlyAToastShows() {
		LoggedIn.as("A1001");
		// The offline case is set through the stored preference rather than device.network.
		SysPreferences.setNetworkState(app, false);
		device.start(new Intent(app, AtyLockDeviceSetting.class));
		device.waitIdle();

		assertEquals("请接网络", device.toast());
		assertNull(device.dialog());
		// A null adapter shows the list was never filled, not merely filled with nothing.
		assertNull(((ListView) device.find("device_lock_deviceinfo_lv")).getAdapter());
	}
}
