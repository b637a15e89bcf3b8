package com.zentaria.iportal.activity;

import java.util.Calendar;

import com.zentaria.iportal.util.AppUtil;
import com.zentaria.iportal.util.DateUtil;
import com.zentaria.iportal.view.DateSetListener;

class OvertimeDateSetListener implements DateSetListener {

    final AtyOvertimeWorkingRecords activity;

    OvertimeDateSetListener(AtyOvertimeWorkingRecords activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(int year, int month, int day) {

        StringBuilder sb = new StringBuilder();
        sb.append(Integer.toString(year)).append("/")
                .append(Integer.toString(month)).append("/")
                .append(Integer.toString(day));
        // The previous calendar is kept so an out-of-range pick can be reverted.
        Calendar calendar = activity.newCalendar;
        activity.newCalendar = DateUtil.parseCalendar(
                sb.toString(), "yyyy/MM/dd");
        // minCalendar and maxCalendar bound the allowed range, both ends included. Data is
        // reloaded only for a date inside it; otherwise the old date is restored.
        if (activity.newCalendar.getTimeInMillis() < activity.minCalendar
                .getTimeInMillis()) {
            activity.newCalendar = calendar;
            AppUtil.showToast(activity, "只能查询近6天资讯！");
        } else if (activity.newCalendar.getTimeInMillis() > activity.maxCalendar
                .getTimeInMillis()) {
            activity.newCalendar = calendar;
            AppUtil.showToast(activity, "您还查看不到以后的资讯！");
        } else {
            activity.initData();
        }

    }

}
