/*
 * Checks that each of the main screen's three service tiles opens its grid screen, and that each
 * grid item opens its own screen, identified by simple class name. It also checks that the add
 * item leaves the grid on top. One test walks a flat table row by row and presses back to return
 * to the grid after each item.
 */
package com.zentaria.iportal.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.zentaria.device.Device;
import com.zentaria.device.PhoneRunner;
import com.zentaria.iportal.LoggedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(PhoneRunner.class)
public class GridsTest {

	@Test
	public void eachTileOpensItsGridWhoseItemsOpenTheirScreensButTheAddItem() {
		LoggedIn.as("A1001");
		Device device = new Device();
		device.start(new Intent(RuntimeEnvironment.getApplication(), AtyMain.class));
		// Each row holds a tile label, the expected grid screen name, then pairs of item label and
		// screen name; a row of 8 entries therefore checks 3 items.
		String[][] grids = {
				{ "自助服务", "AtySelfService", "加班记录", "AtyOvertimeWorkingRecords", "请假记录", "AtyLeaveRecords", "年休假",
						"AtyLeaveYear" },
				{ "移动办公", "AtyMobileOfficing", "请假申请", "AtyVacateType", "离职申请", "AtyLeaveApplication", "请假单追踪",
						"AtyVacateTrack", "离职单追踪", "AtyLeaveApplicationTrace" },
				{ "口袋宝", "AtyPocketTreasure", "薪资单", "SalaryPwdLoginActivity" } };
		for (String[] grid : grids) {
			device.tap(grid[0]);
			assertEquals(grid[1], device.top().getClass().getSimpleName());
			// Starts at index 2 and steps by 2 so that i is always an item label and i + 1 its
			// expected screen.
			for (int i = 2; i < grid.length; i += 2) {
				device.tap(grid[i]);
				assertEquals(grid[i + 1], device.top().getClass().getSimpleName());
				// The salary item is also checked for the FLAG extra on the intent that opened its
				// screen.
				if (grid[i].equals("薪资单")) {
					assertEquals("SalaryManualSignPersonMain", device.top().getIntent().getStringExtra("FLAG"));
				}
				// An item can leave more than one screen above the grid, so back is pressed until
				// the grid is top again rather than exactly once.
				while (!device.top().getClass().getSimpleName().equals(grid[1])) {
					device.back();
				}
			}
			// The add item keeps the grid as the top screen; the single back after it returns to
			// the main screen for the next tile.
			device.tap("添加");
			assertEquals(grid[1], device.top().getClass().getSimpleName());
			device.back();
		}
	}
}
