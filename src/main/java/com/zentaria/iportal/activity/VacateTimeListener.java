/*
 * Stores a picked time as the activity's newCalendar, the same field the date listener sets, and
 * writes it as HH:mm into the slot at position.
 */
package com.zentaria.iportal.activity;

import com.zentaria.iportal.util.DateUtil;
import com.zentaria.iportal.view.TimeSetListener;

class VacateTimeListener implements TimeSetListener {

	final AtyVacateSubmit activity;
    private final int position;

    VacateTimeListener(AtyVacateSubmit activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onTimeSet(int hourOfDay, int minute) {
        // The parts are joined unpadded, as in "9:5", then parsed and reformatted with HH:mm
        // before setData.
        String tmpStr = Integer.toString(hourOfDay) + ":" + Integer.toString(minute);
        activity.newCalendar = DateUtil.parseCalendar(tmpStr, "HH:mm");
        activity.setData(position, DateUtil.formatMillis(activity.newCalendar.getTimeInMillis(), "HH:mm"));
    }
}
