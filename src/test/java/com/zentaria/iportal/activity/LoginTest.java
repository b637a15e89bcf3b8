/*
 * Exercises the login screen against the portal stub: each test starts from a reset server and a
 * fresh login screen. The login helper fills the three fields, taps login, waits and returns the
 * latest toast. The tests cover a successful login, the checks on fields and network that come
 * before any refusal by the server, a refused password, and when a login clears another stored
 * account.
 */
package com.zentaria.iportal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.zentaria.device.Device;
import com.zentaria.device.PhoneRunner;
import com.zentaria.iportal.LoggedIn;
import com.zentaria.iportal.PortalAccount;
import com.zentaria.iportal.R;
import com.zentaria.iportal.app.App;
import com.zentaria.iportal.lock.CreateGesturePasswordActivity;
import com.zentaria.iportal.prefs.SysPreferences;
import com.zentaria.iportal.util.CaptchaGenerator;
import com.zentaria.portal.PortalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(PhoneRunner.class)
public class LoginTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final Device device = new Device();

	@Before
	public void loginScreen() {
		PortalServer.start().reset();
		device.start(new Intent(app, AtyLogin.class));
	}

	/**
	 * The waitIdle before reading the toast lets the server's reply arrive first, so the returned
	 * text reflects the outcome of this attempt.
	 */
	private String login(String account, String captcha, String code) {
		device.type("login_account_et", account);
		device.type("login_securitycode_et", captcha);
		device.type("login_dynamiccode_et", code);
		device.tap("login_login_bt");
		device.waitIdle();
		return device.toast();
	}

	@Test
	public void normalLoginBindsThePhoneStoresTheUserAndAsksForAGesture() {
		// The account is typed in lower case but asserted stored in upper case, so the app is
		// expected to normalise it.
		login("a1001", CaptchaGenerator.getInstance().getCode(), "zt123456");

		assertTrue(device.top() instanceof CreateGesturePasswordActivity);
		// The exact flag value of the intent that opened the gesture-creation screen is asserted.
		assertEquals(5, device.top().getIntent().getFlags());
		assertEquals("A1001", SysPreferences.getUserId(app));
		assertEquals("张伟", App.getInstance().getUserInfo().getEmpName());
		assertEquals("A1001", PortalAccount.boundTo());
	}

	@Test
	public void fieldsAndNetworkAreCheckedBeforeAnyRequestAndARefusalDrawsANewCaptcha() {
		// One captcha is read and reused; the local refusals below must not replace it, or later
		// calls would fail on the captcha instead of the check they target.
		String captcha = CaptchaGenerator.getInstance().getCode();
		assertEquals("输入的账户名不能为空", login("", captcha, "zt123456"));
		assertEquals("验证码不能为空", login("A1001", "", "zt123456"));
		// Prefixing a character guarantees a wrong captcha whatever the real one is.
		assertEquals("输入的验证码不正确", login("A1001", "x" + captcha, "zt123456"));
		assertEquals("口令密码不能为空", login("A1001", captcha, ""));
		device.network(false);
		assertEquals(app.getString(R.string.network_not_avaliable), login("A1001", captcha, "zt123456"));
		// With network off, the network row is expected to leave the app for the system settings,
		// recorded as the first entry of device.outside.
		device.tap("login_network_tr");
		assertEquals(Settings.ACTION_SETTINGS, device.outside().get(0));
		device.network(true);
		// None of the refused attempts above bound the phone.
		assertNull(PortalAccount.boundTo());

		assertEquals("账号或口令密码错误", login("A1001", captcha, "zt000000"));
		assertTrue(device.top() instanceof AtyLogin);
		// A refusal by the server must draw a new captcha, while the screen stays on login.
		assertNotEquals(captcha, CaptchaGenerator.getInstance().getCode());
		assertNull(PortalAccount.boundTo());
	}

	@Test
	public void loginLogsOutOnlyADifferentStoredAccount() {
		// A different stored account with a saved gesture: logging in must clear its pattern. A
		// second login as the same account must keep the newly saved pattern.
		LoggedIn.as("A1002");
		App.getInstance().getLockManager().saveLockPattern("1235");
		login("A1001", CaptchaGenerator.getInstance().getCode(), "zt123456");
		assertFalse(App.getInstance().getLockManager().savedPatternExists());

		App.getInstance().getLockManager().saveLockPattern("1235");
		device.start(new Intent(app, AtyLogin.class));
		login("A1001", CaptchaGenerator.getInstance().getCode(), "zt123456");
		assertTrue(App.getInstance().getLockManager().savedPatternExists());
		assertEquals("A1001", SysPreferences.getUserId(app));
	}
}
