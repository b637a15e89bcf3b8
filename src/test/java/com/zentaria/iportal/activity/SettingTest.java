/*
 * Tests the settings screen with the portal stub reset and an account logged in and bound before
 * each test. A confirmed logout must finish both settings and main, return to login and unbind the
 * phone, after which another account can log in. Each settings row must open its screen, and a
 * cancelled logout must keep the binding.
 */
package com.zentaria.iportal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.zentaria.device.Device;
import com.zentaria.device.PhoneRunner;
import com.zentaria.iportal.LoggedIn;
import com.zentaria.iportal.PortalAccount;
import com.zentaria.iportal.app.App;
import com.zentaria.iportal.lock.CreateGesturePasswordActivity;
import com.zentaria.iportal.lock.UnlockGesturePasswordActivity;
import com.zentaria.iportal.util.CaptchaGenerator;
import com.zentaria.portal.PortalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(PhoneRunner.class)
public class SettingTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final Device device = new Device();

	@Before
	public void loggedIn() {
		PortalServer.start().reset();
		LoggedIn.as("A1001");
		// Logging in against the server binds the phone to this account, which the unbinding and
		// cancelled-logout assertions depend on.
		PortalAccount.login("A1001", "zt123456");
	}

	@Test
	public void confirmedLogoutUnbindsThePhoneAndEndsTheSessionForTheNextLogin() {
		// Kept so the test can check that logout finishes the main screen as well as settings.
		Activity main = device.start(new Intent(app, AtyMain.class));
		device.tap("common_head_btn_right");
		Activity setting = device.top();
		assertTrue(setting instanceof AtySetting);
		device.tap("btn_setting_exit");
		device.tap("confirm_enter");
		device.waitIdle();

		assertTrue(device.top() instanceof AtyLogin);
		assertTrue(setting.isFinishing());
		assertTrue(main.isFinishing());
		assertNull(PortalAccount.boundTo());

		// Logging in as another account afterwards reaches the gesture screen with the app's
		// employee number switched to the new account.
		device.type("login_account_et", "A1002");
		device.type("login_securitycode_et", CaptchaGenerator.getInstance().getCode());
		device.type("login_dynamiccode_et", "init2024");
		device.tap("login_login_bt");
		device.waitIdle();
		assertTrue(device.top() instanceof CreateGesturePasswordActivity);
		assertEquals("A1002", App.getInstance().getEmpNo());
	}

	@Test
	public void rowsOpenTheirScreensAndACancelledLogoutKeepsTheAccount() {
		// A pattern is saved first, and with it the gesture row is expected to open the unlock
		// screen.
		App.getInstance().getLockManager().saveLockPattern("1235");
		device.start(new Intent(app, AtySetting.class));
		// Rows and screens are parallel arrays matched by index; the exact class is compared, so a
		// subclass would fail.
		String[] rows = { "ll_aty_setting_s1", "ll_aty_setting_s2", "ll_aty_setting_lock", "ll_aty_setting_s3" };
		Class<?>[] screens = { AtyModifyPassword.class, UnlockGesturePasswordActivity.class,
				AtyLockDeviceSetting.class, AtyAbout.class };
		for (int i = 0; i < rows.length; i++) {
			device.tap(rows[i]);
			device.waitIdle();
			assertEquals(screens[i], device.top().getClass());
			device.back();
			assertTrue(device.top() instanceof AtySetting);
		}

		device.tap("btn_setting_exit");
		// Cancelling the confirmation leaves settings on top and the phone still bound.
		device.tap("confirm_cancel");
		device.waitIdle();
		assertTrue(device.top() instanceof AtySetting);
		assertEquals("A1001", PortalAccount.boundTo());
	}
}
