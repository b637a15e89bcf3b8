/*
 * Shows the settings menu and opens a separate screen for each row: change password, gesture
 * password, device lock and about. The exit button asks for confirmation through a ConfirmDialog
 * whose listener is a SettingLogoutListener. userLoginOut shows a progress dialog and submits a
 * LoginOutRunnable with the logout URL to the inherited executorService. The dialog, API, result
 * and handler fields are package-private, so other classes in the package can reach them.
 */
package com.zentaria.iportal.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentaria.iportal.R;
import com.zentaria.iportal.bean.CommonResult;
import com.zentaria.iportal.lock.UnlockGesturePasswordActivity;
import com.zentaria.iportal.util.ApiUrls;
import com.zentaria.iportal.util.AppUtil;
import com.zentaria.iportal.util.Crypto;
import com.zentaria.iportal.util.PortalApi;
import com.zentaria.iportal.view.ConfirmDialog;
import com.zentaria.iportal.view.NetworkErrorDialog;

import java.net.URLEncoder;

public class AtySetting extends AtyBaseLock implements View.OnClickListener {
	private Button btn_back;
	private TextView title;
	private LinearLayout change_login_pw_include;
	private LinearLayout gesture_pwd_include;
	private LinearLayout device_lock_include;
	private LinearLayout setting_about_include;

	private TextView change_login_pw;
	private TextView gesture_pwd_tv;
	private TextView device_lock_tv;
	private TextView setting_about_tv;
	private Button setting_exit;
	static final int SERVER_ERROR = 1;
	static final int SERVER_SUCESS = 2;
	ProgressDialog progressDialog;
	PortalApi portalApi;
	Handler handler = new SettingHandler(this);
	CommonResult commonResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.aty_setting);
		initView();
		initData();
	}
	private void initData() {
		title.setText("设置");
		change_login_pw.setText("修改口令密码");
		gesture_pwd_tv.setText("修改手势密码");
		device_lock_tv.setText("设备锁");
		setting_about_tv.setText("关于");
	}
	private void initView() {
		btn_back = (Button) findViewById(R.id.btn_back);
		title = (TextView) findViewById(R.id.tv_header);
		change_login_pw_include = (LinearLayout) findViewById(R.id.ll_aty_setting_s1);
		gesture_pwd_include = (LinearLayout) findViewById(R.id.ll_aty_setting_s2);
		device_lock_include = (LinearLayout) findViewById(R.id.ll_aty_setting_lock);
		setting_about_include = (LinearLayout) findViewById(R.id.ll_aty_setting_s3);

		// Every row includes the same layout, so each label has the id tv_sex. Looking the id up
		// inside its own row, rather than on the activity, returns that row's label.
		change_login_pw = (TextView) change_login_pw_include
				.findViewById(R.id.tv_sex);
		gesture_pwd_tv = (TextView) gesture_pwd_include
				.findViewById(R.id.tv_sex);
		device_lock_tv = (TextView) device_lock_include
				.findViewById(R.id.tv_sex);
		setting_about_tv = (TextView) setting_about_include
				.findViewById(R.id.tv_sex);
		setting_exit = (Button) findViewById(R.id.btn_setting_exit);
		setting_exit.setOnClickListener(this);
		btn_back.setOnClickListener(this);
		// Clicks are registered on the row containers, not on the labels, so onClick switches on
		// the row ids.
		change_login_pw_include.setOnClickListener(this);
		gesture_pwd_include.setOnClickListener(this);
		device_lock_include.setOnClickListener(this);
		setting_about_include.setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.ll_aty_setting_s1:
			startActivity(new Intent(AtySetting.this,
					AtyModifyPassword.class));
			break;
		case R.id.ll_aty_setting_s2:
			startActivity(new Intent(AtySetting.this,
					UnlockGesturePasswordActivity.class).setFlags(6));
			break;
		case R.id.ll_aty_setting_lock:
		    startActivity(new Intent(AtySetting.this, AtyLockDeviceSetting.class));
			break;
		case R.id.ll_aty_setting_s3:
			startActivity(new Intent(this, AtyAbout.class));
			break;
		case R.id.btn_setting_exit:
			// Logout is not started here. The dialog is only handed a SettingLogoutListener built
			// with this activity.
			ConfirmDialog d = new ConfirmDialog(AtySetting.this,
					getResources().getString(R.string.hint_title),
					getResources().getString(R.string.setting_exit_caption));
			d.setListener(new SettingLogoutListener(this));
			d.show();
			break;
		default:
			break;
		}
	}
	/**
	 * Package-private, so other classes in the package can call it. When user info is present, the
	 * logout URL gets the encrypted, URL-encoded user ID and the URL-encoded device UUID, and a
	 * LoginOutRunnable is submitted to executorService. When user info is absent, the progress
	 * dialog is dismissed and a network error dialog is shown instead.
	 */
	final void userLoginOut() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.logoutMsg_loading));
		progressDialog.show();
		// New result and API objects are created on each call, replacing any left from an earlier
		// attempt.
		commonResult = new CommonResult();
		portalApi = new PortalApi();
		if (getUserInfo() != null) {
			String userid = getSysUserID();
			String deviceId = AppUtil.getDeviceUuid(this);
			try {
				String url = String.format(ApiUrls.logoutUrl,
						URLEncoder.encode(Crypto.encrypt(userid)),
						URLEncoder.encode(deviceId));
				executorService.submit(new LoginOutRunnable(
						this, url));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			progressDialog.dismiss();
			new NetworkErrorDialog(AtySetting.this).show();
		}
	}

}
