/*
 * Tests three record screens against fixtures dated relative to the current day, so every expected
 * value is computed from LocalDate.now. Leave records step by month and can jump through the date
 * dialog. Annual leave shows last and this year's hours. Overtime steps by day within the last six
 * days and refuses the future. Helpers open a screen, fill the date dialog and read a TextView by
 * id.
 */
package com.zentaria.iportal.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zentaria.device.Device;
import com.zentaria.device.PhoneRunner;
import com.zentaria.iportal.LoggedIn;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Leave records by month, annual leave and overtime by day (records.json counts back from today). */
@RunWith(PhoneRunner.class)
public class RecordsTest {

	private final Device device = new Device();
	/**
	 * Fixed when the test object is made; every expected date in a test is derived from this one
	 * value.
	 */
	private final LocalDate today = LocalDate.now();

	@Before
	public void login() {
		LoggedIn.as("A1001");
	}

	@Test
	public void leaveRecordsOfAMonthStepAndComeFromTheDateDialog() {
		open(AtyLeaveRecords.class);
		// The leave screen opens on the current month, shown as yyyyMM, and the up button moves it
		// one month back.
		assertEquals(month(today), text("tv_show_date"));
		device.tap("bt_up_day_leaverecords");
		device.waitIdle();
		assertEquals(month(today.minusMonths(1)), text("tv_show_date"));

		// Going 35 days back always reaches an earlier month, for example from 10 May to 5 April,
		// shown with month 04.
		pickDate("tv_show_date", today.minusDays(35));
		device.waitIdle();
		assertEquals(month(today.minusDays(35)), text("tv_show_date"));
		assertEquals("8H 0H", text("tv_leave__value1") + " " + text("tv_leave_value2"));
		ListView rows = device.find("lv_leave_records_query");
		assertEquals(1, rows.getCount());
		assertEquals("探亲", ((TextView) rows.getChildAt(0).findViewById(com.zentaria.iportal.R.id.tv_leave_records_reason)).getText().toString());

		// A month ahead has no records: the no-record text shows and the first total is 0H.
		pickDate("tv_show_date", today.plusMonths(1));
		device.waitIdle();
		assertEquals("没有查询到记录 0H", text("tv_leave_show_nomessage") + " " + text("tv_leave__value1"));
	}

	@Test
	public void annualLeaveShowsLastAndThisYearTakenAndLeft() {
		open(AtyLeaveYear.class);
		device.waitIdle();
		// Four figures are joined with spaces so a single assertion reports all of them on
		// failure.
		assertEquals("16H 80H 8H 88H", text("tv_last_rest_hours") + " " + text("tv_leave_value2") + " " + text("tv_leave_hours")
				+ " " + text("tv_remain_hours"));
	}

	@Test
	public void overtimeOfADayWithinTheLastSix() {
		open(AtyOvertimeWorkingRecords.class);
		device.waitIdle();
		// The overtime screen opens on the current day as yyyy/MM/dd, and stepping forward is
		// refused with a toast.
		assertEquals(today.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")), text("tv_show_date"));
		device.tap("bt_next_day");
		assertEquals("您还查看不到以后的资讯！", device.toast());
		device.tap("bt_up_day");
		device.waitIdle();
		ListView rows = device.find("lv_overtime_working_records_query");
		assertEquals(1, rows.getCount());
		// Reads the three cells of the single row by raw resource id, joined with spaces.
		assertEquals("3H (平日加班) 版本发布", text(rows, 0x7f0500db) + " " + text(rows, 0x7f0500da) + " " + text(rows, 0x7f0500df));

		// One earlier step plus these four reaches five days back, the earliest allowed; a further
		// step is refused.
		for (int i = 0; i < 4; i++) {
			device.tap("bt_up_day");
		}
		device.waitIdle();
		assertEquals(today.minusDays(5).format(DateTimeFormatter.ofPattern("yyyy/MM/dd")), text("tv_show_date"));
		device.tap("bt_up_day");
		assertEquals("只能查询近6天资讯！", device.toast());
		// The dialog applies the same bounds: tomorrow and ten days back are both refused, and the
		// date stays at five days back.
		pickDate("tv_show_date", today.plusDays(1));
		assertEquals("您还查看不到以后的资讯！", device.toast());
		pickDate("tv_show_date", today.minusDays(10));
		assertEquals("只能查询近6天资讯！", device.toast());
		assertEquals(today.minusDays(5).format(DateTimeFormatter.ofPattern("yyyy/MM/dd")), text("tv_show_date"));
	}

	private void open(Class<?> screen) {
		device.start(new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	/**
	 * Opens the dialog by tapping field, fills year, month and day, then confirms; getMonthValue
	 * gives 1 to 12.
	 */
	private void pickDate(String field, LocalDate date) {
		device.tap(field);
		device.type("date_year", String.valueOf(date.getYear()));
		device.type("date_month", String.valueOf(date.getMonthValue()));
		device.type("date_day", String.valueOf(date.getDayOfMonth()));
		device.tap("date_enter");
	}

	private static String month(LocalDate date) {
		return date.format(DateTimeFormatter.ofPattern("yyyyMM"));
	}

	private String text(String id) {
		return ((TextView) device.find(id)).getText().toString();
	}

	/**
	 * Reads the TextView with the given id from the first row only.
	 */
	private static String text(ListView rows, int id) {
		return ((TextView) rows.getChildAt(0).findViewById(id)).getText().toString();
	}
}
