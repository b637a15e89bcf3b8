/*
 * Loads the device-lock settings for the signed-in user and lists them. onCreate binds the views
 * and checks the network flag stored in SysPreferences. If it is set, initData calls
 * getDeviceInfo, which shows a progress dialog, resets the result holders and builds the lock URL
 * from the encrypted user ID. It then starts a DeviceLockLoader on a new thread. The handler field
 * and the three int constants are package-visible status codes for the device-info outcome.
 */
package com.zentaria.iportal.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;

import com.zentaria.iportal.R;
import com.zentaria.iportal.app.App;
import com.zentaria.iportal.bean.DeviceLockInfo;
import com.zentaria.iportal.bean.DeviceLockResult;
import com.zentaria.iportal.prefs.SysPreferences;
import com.zentaria.iportal.util.ApiUrls;
import com.zentaria.iportal.util.AppUtil;
import com.zentaria.iportal.util.PortalApi;
import com.zentaria.iportal.view.NetworkErrorDialog;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

public class AtyLockDeviceSetting extends AtyBaseLock implements
		OnClickListener {
	private Button btn_back;
	// 进度条
	ProgressDialog progressDialog;
	PortalApi portalApi;
	// 服务器返回来的设备锁定设置信息
	DeviceLockResult deviceLockResult;
	// 连接中需要显示的信息：设备信息（list）
	ArrayList<HashMap<String, Object>> mData;
	// 获取当前登录用户的用户ID
	String strAccountNo;
	// list长度
	int length;
	// 一个设备锁设置信息
	DeviceLockInfo deviceLockInfo;
	ListView device_lock_deviceinfo_lv;

	// 初始化控件
	private void initView() {
		btn_back = (Button) findViewById(R.id.btn_back);
		device_lock_deviceinfo_lv = (ListView) findViewById(R.id.device_lock_deviceinfo_lv);
		// 事件监听
		btn_back.setOnClickListener(this);
	}

	@Override
	public void onmygc() {

	}

	// 获取设备信息并显示
	private void getDeviceInfo() {
		// 显示进度条
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(5);
		progressDialog.setMessage("加载数据......");
		progressDialog.show();
		// The progress dialog is already showing at this point, so the branch without user info
		// must dismiss it before showing the error dialog.
		if (App.getInstance().getUserInfo() != null) {
			// 获取当前登录用户的用户ID
			strAccountNo = getSysUserID();
			// 实例化
			portalApi = new PortalApi();
			// deviceLockResult and mData are replaced with fresh objects on every call, before the
			// loader thread starts.
			deviceLockResult = new DeviceLockResult();
			mData = new ArrayList<HashMap<String, Object>>();
			// 请求的地址
			String url = String.format(
					ApiUrls.getDeviceLockUrl,
					URLEncoder.encode(AppUtil
							.encryptString(getSysUserID())));
			// 新开启一个线程
			new Thread(new DeviceLockLoader(this, url)).start();
		} else {
			progressDialog.dismiss();
			new NetworkErrorDialog(AtyLockDeviceSetting.this).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lock_device_setting);
		initView();

		// Connectivity is read from the value stored in SysPreferences rather than checked live.
		// When it is false, only a toast is shown and nothing is loaded.
		Boolean isNetworkAvailable = Boolean.valueOf(SysPreferences
				.getNetworkState(this));

		if (isNetworkAvailable.booleanValue()) {
			initData();
		} else {
			AppUtil.showToast(this, "请接网络");
		}
	}

	private void initData() {
		getDeviceInfo();
	}

	// 监听设置
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_back:
			super.onBackPressed();
			finish();
			break;
		}
	}

	/**
	 * Built with this activity when the instance is constructed, before onCreate runs.
	 */
	Handler handler = new DeviceLockHandler(this);
	/**
	 * 常量 获取设备信息成功
	 */
	static final int GETDEVICEINFO_SUCCESS = 1;
	/**
	 * 常量 获取设备信息错误
	 */
	static final int GETDEVICEINFO_ERROR = 2;
	/**
	 * 常量 服务端错误
	 */
	static final int SERVER_ERROR = 3;

}
