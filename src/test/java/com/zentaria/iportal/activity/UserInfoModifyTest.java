/*
 * Tests saving the user's contact details: a changed mobile needs a texted code before it is
 * saved, while other fields save directly. Before each test the portal stub is reset and the
 * modify screen opened for a logged-in account. Results are checked both in the local user store
 * and through the portal API.
 */
package com.zentaria.iportal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zentaria.device.Device;
import com.zentaria.device.PhoneRunner;
import com.zentaria.iportal.LoggedIn;
import com.zentaria.iportal.bean.UserBaseInfoResult;
import com.zentaria.iportal.db.UserInfoService;
import com.zentaria.iportal.util.PortalApi;
import com.zentaria.portal.PortalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(PhoneRunner.class)
public class UserInfoModifyTest {

	private final Device device = new Device();

	@Before
	public void open() {
		PortalServer.start().reset();
		LoggedIn.as("A1001");
		device.start(new Intent(RuntimeEnvironment.getApplication(), AtyUserInfoModify.class));
	}

	@Test
	public void newMobileIsSavedAfterTheTextedCode() {
		device.type("modify_phone", "13712345678");
		device.type("modify_weixin", "zw2026");
		device.tap("btn_right");
		// The prompt shows the number with its middle four digits masked.
		assertTrue(device.waitFor("验证码已发送至137****5678", 5000));
		// The code is taken from the device's {sms} expansion.
		device.type("verify_code", device.expand("{sms}"));
		device.tap("code_approve");
		assertTrue(device.waitFor("保存信息成功", 5000));
		// The new mobile is stored locally and on the portal, together with the other field typed
		// with it.
		assertEquals("13712345678", new UserInfoService().findUser("A1001").getMobileTEL());
		UserBaseInfoResult onPortal = new PortalApi().getUserBaseInfo("A1001");
		assertEquals("13712345678", onPortal.getMobileTEL());
		assertEquals("zw2026", onPortal.getWeiXin());
	}

	@Test
	public void checksBeforeSavingAndTheOtherReplies() {
		device.type("modify_phone", "1371234");
		device.tap("btn_right");
		// A seven-digit mobile is refused, and the emergency number is checked only once the
		// mobile passes; both need 11 digits.
		assertEquals("手机号码必须为11位的数字", device.toast());
		device.type("modify_phone", "13712345678");
		device.type("person_modify_person_mobile", "139");
		device.tap("btn_right");
		assertEquals("紧急联系人电话必须为11位的数字", device.toast());
		// Validation failures show only a toast, with no dialog.
		assertNull(device.dialog());

		// Same mobile: saved at once.
		device.type("modify_phone", "13800001001");
		// The mobile typed here is the one already stored, so no code is asked for.
		device.type("person_modify_person_mobile", "13900009999");
		device.tap("btn_right");
		assertTrue(device.waitFor("保存信息成功", 5000));
		assertEquals("13900009999", new UserInfoService().findUser("A1001").getUrgentTel());
		// A field left untouched keeps its stored value.
		assertEquals("61001", new UserInfoService().findUser("A1001").getShortTEL());

		// Another employee's mobile: the rest is saved, the mobile is kept.
		device.type("modify_phone", "13800001002");
		device.type("modify_qq", "30003003");
		device.tap("btn_right");
		assertTrue(device.waitFor("已被其他员工使用", 5000));
		// The other fields of the same save are stored, while the mobile stays at its earlier
		// value.
		UserBaseInfoResult stored = new UserInfoService().findUser("A1001");
		assertEquals("13800001001", stored.getMobileTEL());
		assertEquals("30003003", stored.getQq());

		// A wrong code is refused.
		device.tap("ok");
		// Tapping ok first closes the message from the previous save.
		device.type("modify_phone", "13712345678");
		device.tap("btn_right");
		assertTrue(device.waitFor("验证码已发送至", 5000));
		// Picks a code that surely differs from the texted one: if the sent code is all zeros, all
		// ones are typed, else all zeros.
		device.type("verify_code", "000000".equals(device.expand("{sms}")) ? "111111" : "000000");
		device.tap("code_approve");
		assertTrue(device.waitFor("验证码错误", 5000));
		// The refused code leaves the portal's mobile unchanged.
		assertEquals("13800001001", new PortalApi().getUserBaseInfo("A1001").getMobileTEL());
	}
}
