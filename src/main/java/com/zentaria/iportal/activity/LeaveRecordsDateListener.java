/*
 * Turns a picked date into a Calendar stored on AtyLeaveRecords and then reloads the screen
 * through initData.
 */
package com.zentaria.iportal.activity;

import com.zentaria.iportal.util.DateUtil;
import com.zentaria.iportal.view.DateSetListener;

class LeaveRecordsDateListener implements DateSetListener {

	final AtyLeaveRecords recordsActivity;

	LeaveRecordsDateListener(AtyLeaveRecords records) {
		this.recordsActivity = records;
	}

	@Override
	public void onDateSet(int year, int month, int day) {
		// The parts are joined without zero padding, so month 3 and day 7 end in "/3/7". The month
		// value is used exactly as received, with no offset added.
		StringBuilder b = new StringBuilder();
		b.append(Integer.toString(year)).append("/");
		b.append(Integer.toString(month)).append("/");
		b.append(Integer.toString(day));
		String dateStr = b.toString();
		recordsActivity.newCalendar = DateUtil.parseCalendar(dateStr, "yyyy/MM/dd");
		recordsActivity.initData();
	}

}
