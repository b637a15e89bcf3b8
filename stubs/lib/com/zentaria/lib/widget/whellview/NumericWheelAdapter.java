/*
 * Stands in for the numeric adapter of the android-wheel widget that the app was built with (not
 * served by any registry). Written from its caller, HourMinutePickerDialog.
 */
package com.zentaria.lib.widget.whellview;

/**
 * The whole numbers from minValue to maxValue, each shown through a String.format pattern
 * (for example "%1$02d" shows 5 as "05").
 */
public class NumericWheelAdapter {

	private final int minValue;
	private final int maxValue;
	private final String format;

	public NumericWheelAdapter(int minValue, int maxValue, String format) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	int getItemsCount() {
		return maxValue - minValue + 1;
	}

	String getItem(int index) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		int value = minValue + index;
		return format != null ? String.format(format, value) : Integer.toString(value);
	}
}
