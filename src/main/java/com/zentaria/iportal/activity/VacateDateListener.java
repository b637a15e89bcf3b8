/*
 * Stores a picked date as the activity's newCalendar and writes it, in yyyy/MM/dd form, into the
 * form slot at position.
 */
package com.zentaria.iportal.activity;

import com.zentaria.iportal.util.DateUtil;
import com.zentaria.iportal.view.DateSetListener;

class VacateDateListener implements DateSetListener {

	final AtyVacateSubmit activity;
    private final int position;

    VacateDateListener(AtyVacateSubmit activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onDateSet(int year, int monthOfYear, int dayOfMonth) {
        // The parts are joined unpadded, so month 3 stays "3". The string is then parsed and
        // reformatted with the same pattern before it reaches setData.
        String tmpStr = Integer.toString(year) + "/" + Integer.toString(monthOfYear)
                + "/" + Integer.toString(dayOfMonth);
        activity.newCalendar = DateUtil.parseCalendar(tmpStr, "yyyy/MM/dd");
        activity.setData(position, DateUtil.formatMillis(activity.newCalendar.getTimeInMillis(), "yyyy/MM/dd"));

    }
}
