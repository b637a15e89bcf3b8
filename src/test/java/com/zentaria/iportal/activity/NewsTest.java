/*
 * Checks the unread counts on the main screen. The home tiles get counts from the home fragment's
 * own fetch, and the items in each grid get badges, read after opening the tile. An account with
 * nothing waiting shows no count view at all.
 */
package com.zentaria.iportal.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zentaria.device.Device;
import com.zentaria.device.PhoneRunner;
import com.zentaria.iportal.LoggedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(PhoneRunner.class)
public class NewsTest {

	private Device open(String empNo) {
		LoggedIn.as(empNo);
		Device device = new Device();
		device.start(new Intent(RuntimeEnvironment.getApplication(), AtyMain.class));
		return device;
	}

	@Test
	public void homeFetchShowsTileCountsAndTheServicesBroadcastGivesTheGridBadges() {
		Device device = open("A1001");
		// FrgHome's own fetch: waitFor lets the app's tasks run but starts no service.
		assertTrue(device.waitFor("aty_main_news_view_two_text: 2", 10000));
		assertTrue(device.screen().contains("aty_main_news_view_four_text: 1"));
		// A tile with nothing waiting must have no count text in the dump at all, not a zero.
		assertFalse(device.screen().contains("aty_main_news_view_there_text"));

		// Each row is a tile label followed by expected dump lines of position, label and optional
		// count; the trailing newline makes an entry without a number assert that no count follows
		// the label.
		String[][] grids = { { "自助服务", "0: 加班记录 1\n", "1: 请假记录\n", "2: 年休假 1\n" },
				{ "口袋宝", "0: 薪资单 1\n" }, { "移动办公", "0: 请假申请\n", "2: 请假单追踪\n" } };
		for (String[] grid : grids) {
			device.tap(grid[0]);
			device.waitIdle();
			for (int i = 1; i < grid.length; i++) {
				assertTrue(grid[i] + " in\n" + device.screen(), device.screen().contains(grid[i]));
			}
			device.back();
		}
	}

	@Test
	public void withNothingWaitingNoBadgeShows() {
		Device device = open("A1002");
		device.waitIdle();
		// The prefix shared by every tile count view must be absent from the dump.
		assertFalse(device.screen().contains("aty_main_news_view_"));
		device.tap("自助服务");
		device.waitIdle();
		assertTrue(device.screen().contains("0: 加班记录\n"));
	}
}
