/*
 * Covers the main screen's side menu, offline banner and back-button exit. The open helper logs in
 * an employee, starts the main screen, waits and dismisses a dialog if one appeared. The tests
 * then read the whole screen as text through device.screen and tap by label or by view id.
 */
package com.zentaria.iportal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.zentaria.device.Device;
import com.zentaria.device.PhoneRunner;
import com.zentaria.iportal.LoggedIn;
import com.zentaria.iportal.R;
import com.zentaria.iportal.prefs.DataCleaner;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(PhoneRunner.class)
public class MainScreenTest {

	private Device open(String empNo) {
		LoggedIn.as(empNo);
		Device device = new Device();
		device.start(new Intent(RuntimeEnvironment.getApplication(), AtyMain.class));
		device.waitIdle();
		if (device.dialog() != null) {
			device.tap("cancel"); // the new version's prompt, when online
		}
		return device;
	}

	@Test
	public void sideMenuShowsTheUserAndTheMonthsFiguresAndItsItemsOpenTheirScreens() {
		Device device = open("A1002");
		device.tap("main_title_left");
		device.waitIdle();
		// In the dump a label is followed by a newline and an indented text line holding its
		// value, which is the layout the expected strings match.
		String menu = device.screen();
		for (String shown : new String[] { "李娜", "A1002", "加班时数(本月)\n  text -: 0小时", "调休时数(本月)\n  text -: 0小时",
				"请假信息(本月)\n  text -: 0次，共0小时", "年休假\n  text -: 可休40小时" }) {
			assertTrue(shown + " in\n" + menu, menu.contains(shown));
		}
		// Opening the menu is expected to leave the head icon as a non-empty file named after the
		// employee under the storage path.
		assertTrue(new File(DataCleaner.getStoragePath() + "/Iportal/.headicon/A1002.png").length() > 0);

		// Pairs of tap target and expected screen name; the last target is a view id rather than a
		// label, and both monthly figures open the same overtime screen.
		String[][] opens = { { "加班时数(本月)", "AtyOvertimeWorkingRecords" }, { "调休时数(本月)", "AtyOvertimeWorkingRecords" },
				{ "请假信息(本月)", "AtyLeaveRecords" }, { "年休假", "AtyLeaveYear" }, { "关于", "AtyAbout" },
				{ "李娜", "AtyUserInfo" }, { "common_head_btn_right", "AtySetting" } };
		for (String[] open : opens) {
			device.tap(open[0]);
			assertEquals(open[1], device.top().getClass().getSimpleName());
			device.back();
			assertTrue(device.top() instanceof AtyMain);
		}
	}

	@Test
	public void offlineTheBannerShowsAndTheMenuShowsOnlyCachedFigures() {
		LoggedIn.as("A1002");
		Device device = new Device();
		// Network is off before the screen starts, so the menu must show no annual-leave figure.
		device.network(false);
		device.start(new Intent(RuntimeEnvironment.getApplication(), AtyMain.class));
		device.waitIdle();
		assertEquals(View.VISIBLE, device.find("atymain_network_tv").getVisibility());
		device.tap("main_title_left");
		device.waitIdle();
		assertFalse(device.screen().contains("可休"));

		// Restoring network hides the banner while the screen stays open; the menu reopened
		// afterwards shows the fetched figure.
		device.network(true);
		assertEquals(View.GONE, device.top().findViewById(R.id.atymain_network_tv).getVisibility());
		device.back();
		device.tap("main_title_left");
		device.waitIdle();
		assertTrue(device.screen().contains("可休40小时"));

		// A fresh start offline still shows the figure fetched earlier, so it must have been kept
		// from that fetch.
		device.network(false);
		device.start(new Intent(RuntimeEnvironment.getApplication(), AtyMain.class));
		device.tap("main_title_left");
		device.waitIdle();
		assertTrue(device.screen().contains("可休40小时"));
	}

	@Test
	public void backClosesTheMenuThenTwoPressesWithinTwoSecondsExit() {
		Device device = open("A1002");
		device.tap("main_title_left");
		// The first back only closes the open menu. The second shows the exit toast without
		// finishing, and the third, pressed right after, finishes the screen.
		device.back();
		assertFalse(device.screen().contains("年休假"));
		device.back();
		assertEquals("再按一次退出爱口袋", device.toast());
		assertFalse(device.top().isFinishing());
		device.back();
		// Either no screen is left or the top one is finishing.
		assertTrue(device.top() == null || device.top().isFinishing());
	}
}
