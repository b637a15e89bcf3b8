/*
 * Tests of the functions tab on AtyMain: the grouped menu, the screens its entries open, and
 * keyword search. Each test goes through open, which logs in A1001, starts AtyMain and switches to
 * the tab.
 */
package com.zentaria.iportal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zentaria.device.Device;
import com.zentaria.device.PhoneRunner;
import com.zentaria.iportal.LoggedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(PhoneRunner.class)
public class AllFunctionsTest {

	private Device open() {
		LoggedIn.as("A1001");
		Device device = new Device();
		device.start(new Intent(RuntimeEnvironment.getApplication(), AtyMain.class));
		device.tap("main_ly_functions");
		return device;
	}

	@Test
	public void groupsOpenTheirScreensAndSearchFindsTheMenuEntries() {
		Device device = open();
		// The screen dump shows a group as its position, its name and then its entries.
		assertTrue(device.screen().contains("1: 请假 请假申请 离职申请 请假单追踪 离职单追踪"));
		device.tap("请假申请");
		assertTrue(device.top() instanceof AtyVacateType);
		device.back();
		// Scrolls the list forward so that the salary entry can be tapped.
		device.swipe("function_list", true);
		device.tap("薪资单");
		// The salary entry is told apart by the FLAG extra on the screen it opens.
		assertEquals("SalaryManualSignPersonMain", device.top().getIntent().getStringExtra("FLAG"));
		device.back();

		device.type("search_input", "追踪");
		device.tap("search_button");
		assertTrue(device.top() instanceof AtyFunctionsSearchList);
		// The keyword matches two entries, and a tapped result opens that entry's screen.
		assertTrue(device.screen().contains("tv_prompt: 共找到功能：2个"));
		device.tap("请假单追踪 查看请假单签核进度，撤销请假单");
		assertTrue(device.top() instanceof AtyVacateTrack);
	}

	@Test
	public void searchRefusesNoKeywordFindsAGroupsEntriesByItsNameAndSaysWhenNothingMatches() {
		Device device = open();
		// A keyword of spaces only is refused with a toast, and no search screen opens.
		device.type("search_input", "  ");
		device.tap("search_button");
		assertEquals("请输入关键字！", device.toast());
		assertTrue(device.top() instanceof AtyMain);

		device.type("search_input", "加班");
		device.tap("search_button");
		assertTrue(device.screen().contains("tv_prompt: 共找到功能：3个"));
		// The results screen has its own search fields; a keyword with no match leaves the list
		// empty.
		device.type("et_function_serach", "工资");
		device.tap("bt_function_serach");
		assertTrue(device.screen().contains("tv_prompt: 没有找到相关功能"));
		assertTrue(device.screen().contains("[lv_function_list] list of 0"));
	}
}
