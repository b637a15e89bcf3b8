/*
 * Drives the user profile screen through Device. One case reads A1001's stored profile off the
 * screen dump and taps the header button to reach the edit screen. The other removes A1002's
 * stored row and the in-memory user, waits for the profile to appear, and then reads it back from
 * the local store.
 */
package com.zentaria.iportal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.zentaria.device.Device;
import com.zentaria.device.PhoneRunner;
import com.zentaria.iportal.LoggedIn;
import com.zentaria.iportal.R;
import com.zentaria.iportal.app.App;
import com.zentaria.iportal.db.UserInfoService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(PhoneRunner.class)
public class UserInfoTest {

	private final Device device = new Device();

	@Test
	public void profileShowsStoredUserAndHeaderButtonOpensEditing() {
		LoggedIn.as("A1001");
		device.start(new Intent(RuntimeEnvironment.getApplication(), AtyUserInfo.class));
		String screen = device.screen();
		// screen() prints each visible text view as "text <id name>: <value>", so this substring
		// matches the number shown in tv_sex_nickname. The message argument is the whole dump,
		// which is reported if the assertion fails.
		assertTrue(screen, screen.contains("tv_sex_nickname: 13800001001"));
		assertTrue(screen, screen.contains("tv_txt: 资讯部"));
		assertTrue(screen, screen.contains("tv_txt: 本科"));
		assertTrue(screen, screen.contains("tv_txt: 深圳市龙华区"));
		device.tap("btn_header");
		assertTrue(device.top() instanceof AtyUserInfoModify);
	}

	@Test
	public void withoutStoredUserProfileIsFetchedAndStored() {
		LoggedIn.as("A1002");
		new UserInfoService().deleteUser("A1002");
		// Both the table row and the App's in-memory user are cleared, so this case covers the
		// path with no local profile at all.
		App.getInstance().setUserInfo(null);
		device.start(new Intent(RuntimeEnvironment.getApplication(), AtyUserInfo.class));
		assertTrue(device.waitFor("李娜", 5000));
		// Calling findViewById on the ll_aty_user_info_s2 row returns that row's own
		// tv_sex_nickname, not the first view with that id in the window.
		TextView mobile = device.top().findViewById(R.id.ll_aty_user_info_s2).findViewById(R.id.tv_sex_nickname);
		assertEquals("13800001002", mobile.getText().toString());
		assertEquals("二厂", new UserInfoService().findUser("A1002").getWorkFactory());
	}
}
