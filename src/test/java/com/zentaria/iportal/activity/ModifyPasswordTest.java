/*
 * Tests the change-password screen reached from its settings row. Before each test the portal stub
 * is reset, the account logged in and the row tapped. submit types the old password and the new
 * one twice, taps submit and returns the toast. PortalAccount.login then shows which password the
 * server accepts.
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
import com.zentaria.iportal.R;
import com.zentaria.portal.PortalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(PhoneRunner.class)
public class ModifyPasswordTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final Device device = new Device();

	@Before
	public void fromSettings() {
		PortalServer.start().reset();
		LoggedIn.as("A1001");
		device.start(new Intent(app, AtySetting.class));
		device.tap("ll_aty_setting_s1");
	}

	private String submit(String old, String password) {
		device.type("modifypwd_oldpwd_editText", old);
		device.type("modifypwd_newpwd_editText", password);
		device.type("mmdifypwd_confirmpwd_editText", password);
		device.tap("modifypwd_submit_bt");
		device.waitIdle();
		return device.toast();
	}

	@Test
	public void oldAndNewPasswordChangeItAndCloseTheScreen() {
		assertTrue(device.top() instanceof AtyModifyPassword);
		// A successful change closes the screen and returns to settings.
		assertEquals(app.getString(R.string.modify_pwd_success), submit("zt123456", "new456"));
		assertTrue(device.top() instanceof AtySetting);
		// The server must now accept the new password with the result the tests expect for a
		// successful login.
		assertEquals("2", PortalAccount.login("A1001", "new456"));
	}

	@Test
	public void shortWrongOldOrUnequalPasswordsAreRefusedAndForgotPasswordOpensTheReset() {
		// Five characters are refused as too short while six are accepted in the other test.
		assertEquals(app.getString(R.string.modify_pwd_too_short), submit("zt123456", "new45"));
		assertEquals("旧口令密码不正确", submit("zt000000", "new456"));
		// Only the confirm field is retyped, so the other two keep their last values and only the
		// mismatch check can fail; no dialog is left open.
		device.type("mmdifypwd_confirmpwd_editText", "new457");
		device.tap("modifypwd_submit_bt");
		assertEquals(app.getString(R.string.modify_pwd_not_equal), device.toast());
		assertNull(device.dialog());
		Activity modify = device.top();
		assertTrue(modify instanceof AtyModifyPassword);

		// The forgot-password button opens the reset screen with an exact flag value and finishes
		// the change screen.
		device.tap("modifypwd_forgetpwd_bt");
		assertTrue(device.top() instanceof AtyForgetPwd);
		assertEquals(5, device.top().getIntent().getFlags());
		assertTrue(modify.isFinishing());
		// None of the refused submissions changed the password on the server.
		assertEquals("2", PortalAccount.login("A1001", "zt123456"));
	}
}
