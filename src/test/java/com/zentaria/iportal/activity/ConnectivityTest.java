/*
 * Tests that the offline banners on the login and main screens follow the network switch, together
 * with the stored network state.
 */
package com.zentaria.iportal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.zentaria.device.Device;
import com.zentaria.device.PhoneRunner;
import com.zentaria.iportal.LoggedIn;
import com.zentaria.iportal.R;
import com.zentaria.iportal.prefs.SysPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(PhoneRunner.class)
public class ConnectivityTest {

	private final Device device = new Device();
	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void offlineBannersFollowTheNetworkAndTheServiceListReloads() {
		// On the login screen, losing the network shows the banner row and coming back hides it.
		Activity login = device.start(new Intent(app, AtyLogin.class));
		device.network(false);
		assertFalse(SysPreferences.getNetworkState(app));
		assertEquals(View.VISIBLE, login.findViewById(R.id.login_network_tr).getVisibility());
		device.network(true);
		assertTrue(SysPreferences.getNetworkState(app));
		assertEquals(View.GONE, login.findViewById(R.id.login_network_tr).getVisibility());

		// The network is turned off before AtyMain starts, so its first service list load gets
		// nothing.
		LoggedIn.as("A1001");
		device.network(false);
		AtyMain main = (AtyMain) device.start(new Intent(app, AtyMain.class));
		device.waitIdle();
		ListView services = main.findViewById(R.id.service_item_list_view);
		assertEquals(View.VISIBLE, main.findViewById(R.id.atymain_network_tv).getVisibility());
		assertEquals(0, services.getCount());
		// Turning the network back on hides the banner and makes the list load again without
		// restarting the screen.
		device.network(true);
		assertEquals(View.GONE, main.findViewById(R.id.atymain_network_tv).getVisibility());
		device.waitIdle();
		assertTrue("the list loads again", services.getCount() > 0);
	}
}
