/*
 * Tests the set-password screen used on first login. The first test logs in with the initial
 * password, draws the same gesture twice, sets a new password and lands on the main screen. The
 * second opens the screen directly with a wrong initial password and checks that local checks come
 * before the server's refusal.
 */
package com.zentaria.iportal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.zentaria.device.Device;
import com.zentaria.device.PhoneRunner;
import com.zentaria.iportal.LoggedIn;
import com.zentaria.iportal.PortalAccount;
import com.zentaria.iportal.lock.Gesture;
import com.zentaria.iportal.util.CaptchaGenerator;
import com.zentaria.portal.PortalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(PhoneRunner.class)
public class SetPasswordTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final Device device = new Device();

	private String submit(String password, String again) {
		device.type("set_password_et_userpass", password);
		device.type("set_password_et_userpassagin", again);
		device.tap("set_password_login");
		device.waitIdle();
		return device.toast();
	}

	@Test
	public void firstLoginSetsTheGestureThenThePasswordAndOpensTheMainScreen() {
		PortalServer.start().reset();
		device.start(new Intent(app, AtyLogin.class));
		device.type("login_account_et", "A1002");
		device.type("login_securitycode_et", CaptchaGenerator.getInstance().getCode());
		device.type("login_dynamiccode_et", "init2024");
		device.tap("login_login_bt");
		device.waitIdle();
		// The first login opens its next screen with an exact flag value different from the one in
		// the normal login case.
		assertEquals(7, device.top().getIntent().getFlags());
		// The first drawing sets the gesture and the second confirms it; only then does the
		// set-password screen appear.
		Gesture.draw(device, "1478");
		Gesture.draw(device, "1478");

		assertTrue(device.top() instanceof AtySetPassword);
		submit("abc123", "abc123");
		assertTrue(device.top() instanceof AtyMain);
		// The server accepts the new password afterwards.
		assertEquals("2", PortalAccount.login("A1002", "abc123"));
	}

	@Test
	public void passwordsAreCheckedBeforeTheRequestAndAWrongInitialPasswordIsRefused() {
		PortalServer.start().reset();
		LoggedIn.as("A1002");
		// The extra carries the initial password, and a wrong value is expected to make the third
		// submission fail at the server.
		device.start(new Intent(app, AtySetPassword.class).putExtra("DefaultPWD", "wrong"));
		// Five characters fail the length check and unequal entries fail the match check, both
		// before the server is asked.
		assertEquals("密码不能小于六位", submit("abc12", "abc12"));
		assertEquals("密码和重复密码不一致", submit("abc123", "abc124"));
		assertEquals("初始口令密码不正确", submit("abc123", "abc123"));
		assertTrue(device.top() instanceof AtySetPassword);
		// The initial password is still accepted with the result expected for it, so the refused
		// attempt changed nothing.
		assertEquals("1", PortalAccount.login("A1002", "init2024"));
	}
}
