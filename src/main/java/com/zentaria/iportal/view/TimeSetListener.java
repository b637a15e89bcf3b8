/*
 * Receives the hour (0 to 23) and minute (0 to 59) confirmed in HourMinutePickerDialog.
 */
package com.zentaria.iportal.view;

/**
 * 时间选择回调结果
 */
public interface TimeSetListener {

	public void onTimeSet(int hour, int min);
}
