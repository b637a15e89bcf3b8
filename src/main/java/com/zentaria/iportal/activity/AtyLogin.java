/*
 * Login screen that checks the account, an image captcha and a dynamic code before asking the
 * server. onCreate binds the views and shows a tappable network bar only while offline; tapping
 * the bar opens system settings. The login button, when online, runs onUserLogin. It validates the
 * fields in order, builds checkLoginUrl from encrypted and device values, shows a progress dialog
 * and hands a LoginRequestRunnable to executorService. getUserBaseInfo sends a
 * LoginUserInfoRunnable through the same executor. Results use the handler and the int constants.
 * The captcha image is regenerated on tap and on restart.
 */
package com.zentaria.iportal.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.zentaria.iportal.R;
import com.zentaria.iportal.bean.CommonResult;
import com.zentaria.iportal.util.ApiUrls;
import com.zentaria.iportal.util.AppUtil;
import com.zentaria.iportal.util.CaptchaGenerator;
import com.zentaria.iportal.util.PortalApi;
import com.zentaria.iportal.util.ToastUtils;

import java.net.URLEncoder;

/***
 * 登录静态验证页面
 */
public class AtyLogin extends AtyBase implements OnClickListener {
	private TextView tv_forget_pwd;
	private TextView tv_report_onlin;
	private TextView title;
	private EditText login_account_et;
	private EditText login_securitycode_et;
	private EditText login_dynamiccode_et;
	private Button login_login_bt;
	private TableRow login_network_tr;
	private TextView tv_version_code;
	private TextView login_showMessage_tv;
	String login_account_text;
	ProgressDialog progressDialog;
	String login_dynamiccode_text;
	CommonResult commonResult;

	ImageView login_codeimage_iv; // 验证码图像控件
	public final static int FIRST_LOGIN_IN = 4; // 设备第一次登陆标识

	/**
	 * 常量 服务端错误
	 */
	static final int SERVER_ERROR = 1;

	/**
	 * 常量 登录行为验证成功
	 */
	static final int CHECK_DYNAMIC_SUCCESS = 2;

	/**
	 * 常量 获取登录用户信息成功
	 */
	static final int GET_BASEINFO_SUCCESS = 3;

	@SuppressLint("HandlerLeak")
	Handler handler = new LoginHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initview();
		// 没有网络时显示提示条
		onNetworkChangeEventHandler(getIntent(), getNetworkstate());
	}

	/**
	 * 控件事件监听
	 */
	private void initview() {
		login_network_tr = (TableRow) findViewById(R.id.login_network_tr);
		login_account_et = (EditText) findViewById(R.id.login_account_et);
		login_securitycode_et = (EditText) findViewById(R.id.login_securitycode_et);
		login_dynamiccode_et = (EditText) findViewById(R.id.login_dynamiccode_et);
		login_codeimage_iv = (ImageView) findViewById(R.id.login_codeimage_iv);
		login_login_bt = (Button) findViewById(R.id.login_login_bt);
		login_showMessage_tv = (TextView) findViewById(R.id.login_showMessage_tv);
		// 判断是否是第一次自动登陆
		int loginFlag = getIntent().getFlags();
		// This compares the whole value, so the notice appears only when the flags are exactly 4.
		// Flags of 4 combined with another bit, for example 4|1 = 5, leave it hidden.
		if (loginFlag == FIRST_LOGIN_IN)
			login_showMessage_tv.setVisibility(View.VISIBLE);
		tv_version_code = (TextView) findViewById(R.id.tv_version_code);
		tv_forget_pwd = (TextView) findViewById(R.id.tv_forget_pwd);
		tv_report_onlin = (TextView) findViewById(R.id.tv_report_onlin);

		// 监听事件
		login_network_tr.setOnClickListener(this);
		login_login_bt.setOnClickListener(this);
		login_codeimage_iv.setOnClickListener(this);
		// 设置验证码图片
		login_codeimage_iv.setImageBitmap(CaptchaGenerator.getInstance().createBitmap());

		tv_version_code.setText(AppUtil.getVersionName(this));
		tv_forget_pwd.setOnClickListener(this);
		tv_report_onlin.setOnClickListener(this);
	}

	/*
	 * 网络事件回调
	 */
	@Override
	public void onNetworkChangeEventHandler(Intent data, boolean connected) {
		// Called from onCreate with the current state as well as on network changes, so the bar is
		// visible only while offline.
		if (connected) {
			login_network_tr.setVisibility(View.GONE);
		} else {
			login_network_tr.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onmygc() {
		super.onmygc();
	}

	/**
	 * 事件监听
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_network_tr:
			ToastUtils.showToastWithDuration(this, "正在转向设置", Toast.LENGTH_LONG);
			// 3.0及以上版本打开系统设置界面，否则打开无线设置界面
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
				Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
				startActivity(intent);
			} else {
				Intent intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
				startActivity(intent);
			}
			break;
		case R.id.login_login_bt:
			// Connectivity is checked first; when offline, a toast is shown and none of the field
			// validation runs.
			if (getNetworkstate()) {
				// 进行登录用户信息的验证
				onUserLogin();
			} else {
				AppUtil.showToast(this, getResources().getString(R.string.network_not_avaliable));
			}
			break;
		case R.id.login_codeimage_iv:
			// 点击验证码切换一张图片
			login_codeimage_iv.setImageBitmap(CaptchaGenerator.getInstance().createBitmap());
			break;
		case R.id.tv_forget_pwd:
			// 跳转到忘记密码界面
			Intent intent_forget = new Intent(this, AtyForgetPwd.class);
			startActivity(intent_forget);
			break;
		}
	}

	/**
	 * 获取登录用户的基本信息
	 */
	final void getUserBaseInfo() {
		// Normalized the same way as in onUserLogin, so input such as " ab12 " becomes "AB12" in
		// both requests.
		String userId = login_account_et.getText().toString().trim().toUpperCase();
		PortalApi api = new PortalApi();
		executorService.submit(new LoginUserInfoRunnable(this, api, userId));
	}

	/*
	 * 用户登录验证并保存用户信息 此功能目的是判断是否能够登录
	 */
	private void onUserLogin() {

		// 获取用户名
		String username = login_account_et.getText().toString().trim().toUpperCase();
		// The normalized account, and the dynamic code below, are kept in package-visible fields
		// after this method returns.
		login_account_text = username;
		// 获取验证码
		String securityCode = login_securitycode_et.getText().toString().trim();
		// 获取动态口令
		login_dynamiccode_text = login_dynamiccode_et.getText().toString().trim();
		// 两次验证，通过后在验证登录

		// 用户名不为空
		if ("".equals(username)) {
			AppUtil.showToast(this, "输入的账户名不能为空");
		} else if ("".equals(securityCode)) {
			AppUtil.showToast(this, "验证码不能为空");
		} else if (!securityCode.equals(CaptchaGenerator.getInstance().getCode())) {
			Toast.makeText(AtyLogin.this, "输入的验证码不正确", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(login_dynamiccode_text)) {// 动态口令。明文。不能为空
			// 动态口令输入不能为空
			Toast.makeText(AtyLogin.this, "口令密码不能为空", Toast.LENGTH_SHORT).show();
		} else {
			// Account and dynamic code are encrypted here, and the device values come from
			// AppUtil. Every value is URL-encoded, and the argument order must match the
			// placeholders in checkLoginUrl.
			String url = String.format(ApiUrls.checkLoginUrl, URLEncoder.encode(AppUtil.encryptString(username)), URLEncoder.encode(AppUtil.encryptString(login_dynamiccode_text)), URLEncoder.encode(AppUtil.getDeviceUuid(this)),
					URLEncoder.encode(AppUtil.getEncryptedModel(this)), URLEncoder.encode(AppUtil.getDeviceUuidHash(this)));
			PortalApi api = new PortalApi();
			/* 显示进度条 */
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("正在登录，请稍候……");
			progressDialog.show();
			// 新开线程验证用户登录数据
			executorService.execute(new LoginRequestRunnable(this, api, url));
		}
	}

	// 回退按钮直接关闭当前界面
	@Override
	public void onBackPressed() {
		// Back only finishes this activity, without calling the superclass.
		finish();
	}

	// 刷新当前界面时刷新验证码
	@Override
	protected void onRestart() {
		super.onRestart();
		// Each restart, such as returning from the forgot-password screen, puts a new captcha
		// image in place.
		login_codeimage_iv.setImageBitmap(CaptchaGenerator.getInstance().createBitmap());
	}

}
