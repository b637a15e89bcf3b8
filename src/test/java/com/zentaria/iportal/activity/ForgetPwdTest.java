/*
 * Tests the forgotten-password flow against a portal reset before each test. The flow is: account
 * and captcha, an SMS code, and then a new password entered twice. Each result is checked through
 * PortalAccount.login afterwards.
 */
package com.zentaria.iportal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.zentaria.device.Device;
import com.zentaria.device.PhoneRunner;
import com.zentaria.iportal.PortalAccount;
import com.zentaria.iportal.R;
import com.zentaria.iportal.util.CaptchaGenerator;
import com.zentaria.portal.PortalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(PhoneRunner.class)
public class ForgetPwdTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final Device device = new Device();

	@Before
	public void freshPortal() {
		PortalServer.start().reset();
	}

	/**
	 * Returns the error set on a field, or null when that field has none.
	 */
	private String error(String id) {
		CharSequence error = ((TextView) device.find(id)).getError();
		return error == null ? null : error.toString();
	}

	/**
	 * Types the account and the captcha that CaptchaGenerator currently holds, then asks for the
	 * SMS code. Waiting before and after the tap lets the screen settle and the request finish.
	 */
	private void codeSentTo(String account) {
		device.type("forgetpwd_account_et", account);
		device.type("forgetpwd_securitycode_et", CaptchaGenerator.getInstance().getCode());
		device.waitIdle();
		device.tap("forgetpwd_getdynamicpwd_tv");
		device.waitIdle();
	}

	@Test
	public void codeByTextMessageLetsTheUserSetANewPassword() {
		device.start(new Intent(app, AtyLogin.class));
		device.tap("tv_forget_pwd");
		// The account is typed in lower case here, and the flow still goes through.
		codeSentTo("a1001");
		// Once the code has been sent, the send button stays disabled.
		assertFalse(device.find("forgetpwd_getdynamicpwd_tv").isEnabled());
		device.type("forgetpwd_dynamicpwd_et", device.expand("{sms}"));
		device.tap("forgetpwd_submit_bt");
		device.waitIdle();

		assertTrue(device.top() instanceof AtyForgetPwdNext);
		device.type("forgetpwd_newpwd_et", "reset99");
		device.type("forgetpwd_confirmnewpwd_et", "reset99");
		device.tap("forgetpwd_lastsubmit_bt");
		device.waitIdle();
		assertEquals(app.getString(R.string.psw_success), device.toast());
		assertTrue(device.top() instanceof AtyLogin);
		// "2" means a normal login, so the new password now works.
		assertEquals("2", PortalAccount.login("A1001", "reset99"));
	}

	@Test
	public void emptyFieldsWrongCaptchaWrongCodeAndUnequalPasswordsAreRefused() {
		device.start(new Intent(app, AtyForgetPwd.class));
		device.tap("forgetpwd_submit_bt");
		assertEquals(app.getString(R.string.empno_no_null), error("forgetpwd_account_et"));
		Spanned shown = (Spanned) ((TextView) device.find("forgetpwd_account_et")).getError();
		assertEquals(app.getColor(R.color.app_text_key),
				shown.getSpans(0, shown.length(), ForegroundColorSpan.class)[0].getForegroundColor());
		device.type("forgetpwd_account_et", "A1001");
		device.tap("forgetpwd_getdynamicpwd_tv");
		// Without a captcha, and then with a wrong one, the code is refused and no SMS goes out.
		assertEquals(app.getString(R.string.pls_input_checknumber), error("forgetpwd_securitycode_et"));
		device.type("forgetpwd_securitycode_et", "x");
		device.tap("forgetpwd_getdynamicpwd_tv");
		assertEquals(app.getString(R.string.checknumber_error), error("forgetpwd_securitycode_et"));
		assertTrue(PortalServer.start().smsSent().isEmpty());

		codeSentTo("A1001");
		// A wrong SMS code gives a toast and stays on the same screen.
		device.type("forgetpwd_dynamicpwd_et", "000000");
		device.tap("forgetpwd_submit_bt");
		device.waitIdle();
		assertEquals("短信验证码不正确", device.toast());
		assertTrue(device.top() instanceof AtyForgetPwd);

		device.type("forgetpwd_dynamicpwd_et", device.expand("{sms}"));
		device.tap("forgetpwd_submit_bt");
		device.waitIdle();
		device.type("forgetpwd_newpwd_et", "reset99");
		device.type("forgetpwd_confirmnewpwd_et", "reset98");
		device.tap("forgetpwd_lastsubmit_bt");
		// Unequal passwords are marked on the confirm field. The login then answers "0", so the
		// password did not change.
		assertEquals(app.getString(R.string.twoinputerror), error("forgetpwd_confirmnewpwd_et"));
		assertEquals("0", PortalAccount.login("A1001", "reset99"));
	}
}
