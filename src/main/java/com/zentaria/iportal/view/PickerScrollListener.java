/*
 * Keeps an HourMinutePickerDialog's recorded selection in step with its wheels by saving it
 * whenever either wheel stops scrolling; scroll starts are ignored.
 */
package com.zentaria.iportal.view;

import com.zentaria.lib.widget.whellview.OnWheelScrollListener;
import com.zentaria.lib.widget.whellview.WheelView;

/**
 * 可滚动的监听器
 *
 */
class PickerScrollListener implements OnWheelScrollListener {

    final HourMinutePickerDialog picker;

    PickerScrollListener(HourMinutePickerDialog hourMinutePickerDialog) {
        this.picker = hourMinutePickerDialog;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        picker.saveSelection();
    }
}
