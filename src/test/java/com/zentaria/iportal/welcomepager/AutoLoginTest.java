/*
 * Starts from the welcome pager's start button with a lock pattern saved. With A1001 logged in
 * through PortalAccount, starting stores the user id and profile and opens the unlock screen,
 * which leads to AtyMain after the right gesture. With A1002 logged in through LoggedIn, a stored
 * offline state only toasts. Once online, the app returns to AtyLogin with a visible message, the
 * pattern removed and the stored user id emptied.
 */
package com.zentaria.iportal.welcomepager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.zentaria.device.Device;
import com.zentaria.device.PhoneRunner;
import com.zentaria.iportal.LoggedIn;
import com.zentaria.iportal.PortalAccount;
import com.zentaria.iportal.R;
import com.zentaria.iportal.activity.AtyLogin;
import com.zentaria.iportal.activity.AtyMain;
import com.zentaria.iportal.app.App;
import com.zentaria.iportal.lock.Gesture;
import com.zentaria.iportal.lock.UnlockGesturePasswordActivity;
import com.zentaria.iportal.prefs.SysPreferences;
import com.zentaria.portal.PortalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(PhoneRunner.class)
public class AutoLoginTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final Device device = new Device();

	@Test
	public void boundPhoneStoresTheAccountAndUnlocksIntoTheMainScreen() {
		// The portal is reset inside each case, since this class has no @Before method.
		PortalServer.start().reset();
		PortalAccount.login("A1001", "zt123456");
		App.getInstance().getLockManager().saveLockPattern("1235");
		device.start(new Intent(app, AtyWelcomePager.class));
		device.tap("sys_welcomepage_bottom_start_tv");
		device.waitIdle();

		assertTrue(device.top() instanceof UnlockGesturePasswordActivity);
		// The unlock screen opened from the welcome pager carries flags 8, unlike the 5 seen on
		// returning from the background.
		assertEquals(8, device.top().getIntent().getFlags());
		assertEquals("A1001", SysPreferences.getUserId(app));
		assertEquals("张伟", App.getInstance().getUserInfo().getEmpName());
		Gesture.draw(device, "1235");
		assertTrue(device.top() instanceof AtyMain);
	}

	@Test
	public void unboundPhoneLogsOutToTheLoginScreenAndNoNetworkOnlyWarns() {
		PortalServer.start().reset();
		LoggedIn.as("A1002");
		App.getInstance().getLockManager().saveLockPattern("1235");
		// Only the network state stored in SysPreferences is set to false; Device's network stays
		// on. The toast therefore follows from the stored value alone.
		SysPreferences.setNetworkState(app, false);
		device.start(new Intent(app, AtyWelcomePager.class));
		device.tap("sys_welcomepage_bottom_start_tv");
		assertEquals(app.getString(R.string.check_network_failure), device.toast());
		// The failure opens no dialog, only the toast.
		assertNull(device.dialog());

		SysPreferences.setNetworkState(app, true);
		device.tap("sys_welcomepage_bottom_start_tv");
		device.waitIdle();
		// After waitIdle lets the start request finish, the app ends on the login screen.
		assertTrue(device.top() instanceof AtyLogin);
		assertEquals(View.VISIBLE, device.find("login_showMessage_tv").getVisibility());
		assertFalse(App.getInstance().getLockManager().savedPatternExists());
		assertEquals("", SysPreferences.getUserId(app));
	}
}
