/*
 * Lets the user pick an hour and a minute on two cyclic wheels and reports the pair to a
 * TimeSetListener on confirm. onCreate sets the layout, builds the wheels, sizes their text from
 * the screen width, attaches the listeners, presets a default time by mode and then records it.
 * Because of that last step, the listener gets a value even if the wheels are never moved. A
 * shared PickerScrollListener updates the recorded selection each time either wheel stops.
 */
package com.zentaria.iportal.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.zentaria.iportal.R;
import com.zentaria.lib.widget.whellview.NumericWheelAdapter;
import com.zentaria.lib.widget.whellview.OnWheelScrollListener;
import com.zentaria.lib.widget.whellview.WheelView;

import java.util.Calendar;

/**
 * 时分选择器Dialog
 */
public class HourMinutePickerDialog extends Dialog implements
		View.OnClickListener {

	/**
	 * 时分数据
	 */
	private Calendar calendar;

	private WheelView hourWheel;

	private WheelView minuteWheel;

	private Button cancelButton;

	private Button confirmButton;

	private TimeSetListener timeSetListener;

    /**
     * Last recorded wheel positions. Both adapters start at 0, so an index equals the hour or
     * minute it shows.
     */
    private int selectedHour,selectedMinute;

    /**
     * A view resource id that setTime compares against to choose the preset time.
     */
    private int mode;

    /**
     * 滚动监听器
     */
    OnWheelScrollListener scrollListener = new PickerScrollListener(this);

	/**
	 * 设置监听器
	 */
	public void setTimeSetListener(TimeSetListener timeSetListener) {
		this.timeSetListener = timeSetListener;
	}

	public HourMinutePickerDialog(Context context,int mode) {
		super(context, R.style.dialog_common);
        this.mode = mode;
	}

	/**
	 * 计算字体大小
	 */
	public static int computeTextSize(WindowManager mWindowManager) {
		// Wider screens get larger text. For example, 720 pixels falls in the 541 to 800 band and
		// yields 40, and anything wider than 800 yields 50.
		int width = mWindowManager.getDefaultDisplay().getWidth();

		if (width <= 240) {
			return 20;
		} else if (width <= 320) {
			return 24;
		} else if (width <= 480) {
			return 34;
		} else if (width <= 540) {
			return 36;
		} else if (width <= 800) {
			return 40;
		}
		return 50;
	}

	private void initViews() {
		cancelButton = (Button) findViewById(R.id.time_cancel);

		confirmButton = (Button) findViewById(R.id.enter);

		calendar = Calendar.getInstance();

		hourWheel = (WheelView) findViewById(R.id.hour);
		// The two-digit format shows 8 as 08.
		hourWheel.setAdapter(new NumericWheelAdapter(0, 23, "%1$02d"));
		hourWheel.setCyclic(true);
		hourWheel.setLabel(this.getContext().getString(
				R.string.iportal_date_time_hour));

		minuteWheel = (WheelView) findViewById(R.id.mins);
		minuteWheel.setAdapter(new NumericWheelAdapter(0, 59, "%1$02d"));
		minuteWheel.setCyclic(true);
		minuteWheel.setLabel(this.getContext().getString(
				R.string.iportal_date_time_minute));

	}

	/**
	 * 应用字体大小
	 */
	private void applyTextSize() {
		int textSize = computeTextSize(this.getWindow().getWindowManager());
		hourWheel.TEXT_SIZE = textSize;
		minuteWheel.TEXT_SIZE = textSize;
	}

	/**
	 * 绑定监听器
	 */
	private void bindListeners() {
		/**
		 * 添加监听器
		 */
		hourWheel.addScrollingListener(scrollListener);
		minuteWheel.addScrollingListener(scrollListener);
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	/**
	 * 保存最后选择结果
	 */
	final void saveSelection() {
			// Called from onCreate and on every scroll stop, so confirm returns the wheels' last
			// settled positions.
			selectedHour = hourWheel.getCurrentItem();
			selectedMinute = minuteWheel.getCurrentItem();
	}

	/**
	 * 设置显示时间
	 */
	public HourMinutePickerDialog setTime(Calendar calendar) {
		// The calendar's own time is never read; a non-null calendar only enables the presets. The
		// start ids get 08:00, the end ids get 17:30, and any other mode leaves the wheels where
		// they were. This must run after initViews, which creates the wheels.
		if (calendar != null) {
			switch (mode){
				case R.id.rl_left_time:
					hourWheel.setCurrentItem(8);
					minuteWheel.setCurrentItem(0);
					break;
				case R.id.rl_right_time:
					hourWheel.setCurrentItem(17);
					minuteWheel.setCurrentItem(30);
					break;
                case R.id.tv_start_time:
                    hourWheel.setCurrentItem(8);
                    minuteWheel.setCurrentItem(0);
                    break;
                case R.id.tv_end_time:
                    hourWheel.setCurrentItem(17);
                    minuteWheel.setCurrentItem(30);
                    break;
			}
		}
		return this;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.time_cancel:
			dismiss();
			break;
		case R.id.enter:
			if (timeSetListener != null) {
				timeSetListener.onTimeSet(selectedHour, selectedMinute);
			}
			dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_time_picker_hour_minute);
		initViews();
		applyTextSize();
		bindListeners();
        // initViews has already set calendar, so the presets apply here. saveSelection must come
        // next so that a confirm without scrolling returns them.
        setTime(calendar);
        saveSelection();
	}
}
