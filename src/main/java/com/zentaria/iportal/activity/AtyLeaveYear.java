/*
 * Shows the user's annual leave hours in four labels: carried over, yearly total, taken and
 * remaining. onCreate binds the views, then initData builds the rest-info URL from the encrypted
 * user ID and encrypted time. It hands that URL to a LeaveYearTask when the network is available,
 * and shows a NetworkErrorDialog otherwise. Only the back button reacts to clicks.
 */
package com.zentaria.iportal.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.zentaria.iportal.R;
import com.zentaria.iportal.bean.ApiResult;
import com.zentaria.iportal.util.ApiUrls;
import com.zentaria.iportal.util.AppUtil;
import com.zentaria.iportal.util.Crypto;
import com.zentaria.iportal.util.PortalApi;
import com.zentaria.iportal.view.NetworkErrorDialog;

import java.net.URLEncoder;

/**
 * 年假占用情况
 */
public class AtyLeaveYear extends AtyBaseLock implements OnClickListener {
	/* 自定义字段 */
	private Button btn_back;
	private TextView title;
	// 请求的URL地址
	private String url;
	PortalApi portalApi;
	// 服务器返回来的数据
	ApiResult restYearResult;
	// 上年度结转小时数
	TextView tv_last_rest_hours;
	// 假期年度小时数
	TextView tv_rest_hours;
	// 已休小时数
	TextView tv_leave_hours;
	// 剩余小时数
	TextView tv_remain_hours;

	/**
	 * 系统启动初始化数据
	 */
	private void initData() {

		// 开启Task 执行任务
		LeaveYearTask oLeaveYearTask = new LeaveYearTask(this);

		// 对传值进行加密和转码

		try {
			// Both the user ID and the current time are sent encrypted, then URL-encoded, in the
			// order getRestInfoUrl expects.
			String strEncryptTime = AppUtil.getEncryptedTime();
			String encryptUserID = Crypto.encrypt(this.getSysUserID());
			url = String.format(ApiUrls.getRestInfoUrl,
					URLEncoder.encode(encryptUserID),
					URLEncoder.encode(strEncryptTime));
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		// When offline, the already-built LeaveYearTask is never executed, so no hours are
		// requested or shown.
		if (getNetworkstate() == true) {

			oLeaveYearTask.execute(url);
		} else {
			new NetworkErrorDialog(AtyLeaveYear.this).show();
		}
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);
		title.setText("年休假");
		tv_last_rest_hours = (TextView) findViewById(R.id.tv_last_rest_hours);
		tv_rest_hours = (TextView) findViewById(R.id.tv_leave_value2);
		tv_leave_hours = (TextView) findViewById(R.id.tv_leave_hours);
		tv_remain_hours = (TextView) findViewById(R.id.tv_remain_hours);
	}

	@Override
	public void onmygc() {

	}

	/*
	 * 点击事件监听 内部跳转
	 */
	@Override
	public void onClick(View v) {

		// Only btn_back has this activity as its listener, so the switch handles just that id.
		switch (v.getId()) {
		case R.id.btn_back:
			// 释放当前Activity
			finish();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_leave_year);
		initView();
		initData();

	}
}
