/*
 * Shows a dialog with three text fields filled with today's date, and hands a checked date to the
 * listener set by setOnDateSetListener. onCreate inflates the layout and then calls initViews, so
 * the fields and buttons exist only once the dialog is first shown. Confirm runs submitDate: it
 * parses, validates with a strict Calendar, calls back and then dismisses. Cancel only dismisses.
 */
package com.zentaria.iportal.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zentaria.iportal.R;
import com.zentaria.iportal.util.AppUtil;

import java.util.Calendar;

/**
 * 日期选择Dialog: year, month and day, starting at today. The month handed to the listener counts
 * from 1, as the listeners build "yyyy/MM/dd" from it. A day that does not exist is refused.
 */
public class DatePickerDialog extends Dialog implements View.OnClickListener {

	private EditText yearInput, monthInput, dayInput;
	private Button cancelButton, confirmButton;
	private DateSetListener dateSetListener;

	public DatePickerDialog(Context context) {
		super(context, R.style.dialog_common);
	}

	public void setOnDateSetListener(DateSetListener dateSetListener) {
		this.dateSetListener = dateSetListener;
	}

	private void initViews() {
		yearInput = (EditText) findViewById(R.id.date_year);
		monthInput = (EditText) findViewById(R.id.date_month);
		dayInput = (EditText) findViewById(R.id.date_day);
		cancelButton = (Button) findViewById(R.id.date_cancel);
		confirmButton = (Button) findViewById(R.id.date_enter);

		Calendar today = Calendar.getInstance();
		yearInput.setText(Integer.toString(today.get(Calendar.YEAR)));
		// Calendar.MONTH counts from 0, so adding 1 shows March as 3, matching what submitDate
		// expects back.
		monthInput.setText(Integer.toString(today.get(Calendar.MONTH) + 1));
		dayInput.setText(Integer.toString(today.get(Calendar.DAY_OF_MONTH)));

		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	/**
	 * 校验并回调选中的日期
	 */
	private void submitDate() {
		int year, month, day;
		try {
			// An empty or non-numeric field throws NumberFormatException here, and the dialog
			// stays open.
			year = Integer.parseInt(yearInput.getText().toString().trim());
			month = Integer.parseInt(monthInput.getText().toString().trim());
			day = Integer.parseInt(dayInput.getText().toString().trim());
		} catch (NumberFormatException e) {
			AppUtil.showToast(getContext(), "请输入正确的日期");
			return;
		}
		Calendar date = Calendar.getInstance();
		// When lenient, month 2 day 30 of a non-leap year would roll over to month 3 day 2; strict
		// mode refuses it instead.
		date.setLenient(false);
		// clear drops the current time fields, so only the typed year, month and day are checked.
		date.clear();
		date.set(year, month - 1, day);
		try {
			// A strict Calendar checks its fields only when it computes a time, so this call
			// throws for month 13 or day 31 in month 4.
			date.getTimeInMillis();
		} catch (IllegalArgumentException e) {
			AppUtil.showToast(getContext(), "请输入正确的日期");
			return;
		}
		if (dateSetListener != null) {
			dateSetListener.onDateSet(year, month, day);
		}
		dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.date_cancel :
				dismiss();
				break;
			case R.id.date_enter :
				submitDate();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews must come after this call, because findViewById searches the layout inflated
		// here.
		setContentView(R.layout.dialog_date_picker);
		initViews();
	}
}
