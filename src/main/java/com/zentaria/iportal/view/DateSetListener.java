package com.zentaria.iportal.view;

/**
 * 日期选择回调结果, the month counted from 1
 */
public interface DateSetListener {

	void onDateSet(int year, int monthOfYear, int dayOfMonth);
}
