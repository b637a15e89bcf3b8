/*
 * Shows the signed-in user's leave records for one month. onCreate binds the views and then calls
 * initData. initData formats newCalendar as a month string, shows it in the header, and builds the
 * month-query URL from the encrypted user ID and month. It then runs a LeaveRecordsTask, or shows
 * a NetworkErrorDialog when offline. The previous and next buttons replace newCalendar and reload,
 * and tapping the date opens a DatePickerDialog with a LeaveRecordsDateListener, so newCalendar is
 * the state behind every load.
 */
package com.zentaria.iportal.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zentaria.iportal.R;
import com.zentaria.iportal.bean.LeaveRecordsBean;
import com.zentaria.iportal.util.ApiUrls;
import com.zentaria.iportal.util.Crypto;
import com.zentaria.iportal.util.DateUtil;
import com.zentaria.iportal.util.PortalApi;
import com.zentaria.iportal.view.DatePickerDialog;
import com.zentaria.iportal.view.NetworkErrorDialog;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * 请假记录查询
 */
public class AtyLeaveRecords extends AtyBaseLock implements OnClickListener {

	// 请求的URL地址
	private String url;
	PortalApi portalApi;
	LeaveRecordsBean getLeaveRecordsResult;
	// 当前的日期
	Calendar newCalendar = Calendar.getInstance();

	private Button btn_back;
	private TextView title;
	private TextView tv_show_date;

	private Button bt_up_day_leaverecords, bt_next_day_leaverecords;
	// 判断是否有请假纪录
	TextView tv_leave__value1, tv_leave_value2, tv_leave_show_nomessage;

	// 请假记录的查询列表
	ListView lv_leave_records_query;

	ArrayList<HashMap<String, Object>> mData;
	// 进度条
	ProgressBar refresh_leave_records_progressbar;

	@Override
	public void onmygc() {

	}

	/**
	 * 系统启动初始化数据
	 */
	final void initData() {

		// Hidden at the start of each load, so any no-records text from an earlier month is
		// cleared before the new month is requested.
		tv_leave_show_nomessage.setVisibility(View.GONE);
		// Formats the month as a four-digit year followed by a two-digit month. The same string is
		// both the header label and the request parameter, so the two always agree.
		String NewDate = DateUtil.formatMillis(
				newCalendar.getTimeInMillis(), "yyyyMM");
		tv_show_date.setText(NewDate);

		// 开启Task 执行任务
		LeaveRecordsTask oLeaveRecordsTask = new LeaveRecordsTask(this);

		// 对传值进行加密和转码
		try {
			// User ID and month are each encrypted with Crypto and then URL-encoded before filling
			// getLeaveByMonthUrl. If either step throws, only the stack trace is printed and url
			// keeps whatever value it had before.
			url = String.format(ApiUrls.getLeaveByMonthUrl,
					URLEncoder.encode(Crypto.encrypt(this.getSysUserID())),
					URLEncoder.encode(Crypto.encrypt(NewDate)));
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		// The task is built before this check but only executed when the network is available.
		// Otherwise a NetworkErrorDialog is shown and no request is made.
		if (getNetworkstate() == true) {

			oLeaveRecordsTask.execute(url);
		} else {
			new NetworkErrorDialog(AtyLeaveRecords.this).show();
		}
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);

		bt_up_day_leaverecords = (Button) findViewById(R.id.bt_up_day_leaverecords);
		bt_up_day_leaverecords.setOnClickListener(this);
		bt_next_day_leaverecords = (Button) findViewById(R.id.bt_next_day_leaverecords);
		bt_next_day_leaverecords.setOnClickListener(this);

		title = (TextView) findViewById(R.id.title);
		title.setText("请假记录");

		tv_show_date = (TextView) findViewById(R.id.tv_show_date);
		tv_show_date.setOnClickListener(this);

		tv_leave__value1 = (TextView) findViewById(R.id.tv_leave__value1);
		tv_leave_value2 = (TextView) findViewById(R.id.tv_leave_value2);
		tv_leave_show_nomessage = (TextView) findViewById(R.id.tv_leave_show_nomessage);// 是否有请假相关信息
		lv_leave_records_query = (ListView) findViewById(R.id.lv_leave_records_query);
		refresh_leave_records_progressbar = (ProgressBar) findViewById(R.id.refresh_leave_records_progressbar);// 刷新进度条
	}

	/*
	 * 点击事件监听 内部跳转
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_up_day_leaverecords:
			// Both arrow buttons replace newCalendar with the Calendar returned by DateUtil and
			// then reload, so the header and the request follow that new value.
			newCalendar = DateUtil.getCycleStart(newCalendar);
			initData();
			break;
		case R.id.tv_show_date:
			// 打开日期选择器
			DatePickerDialog mDatePickDialog = new DatePickerDialog(this);
			mDatePickDialog.setOnDateSetListener(new LeaveRecordsDateListener(this));
			mDatePickDialog.show();
			break;

		case R.id.bt_next_day_leaverecords:
			newCalendar = DateUtil.getCycleEnd(newCalendar);
			initData();
			break;
		case R.id.btn_back:
			// 释放当前Activity
			finish();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_leave_records);
		initView();
		initData();

	}
}
