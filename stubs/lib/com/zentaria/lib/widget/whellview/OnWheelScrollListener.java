/*
 * Stands in for the scrolling listener of the android-wheel widget that the app was built with
 * (not served by any registry). Written from its callers: PickerScrollListener and
 * HourMinutePickerDialog.
 */
package com.zentaria.lib.widget.whellview;

/**
 * Told when the user starts and stops turning a WheelView.
 */
public interface OnWheelScrollListener {

	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
