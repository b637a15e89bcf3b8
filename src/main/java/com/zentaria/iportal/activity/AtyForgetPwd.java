/*
 * Runs the forgot-password flow in two steps. To request a dynamic password, the user needs a
 * non-empty account and a captcha that matches CaptchaGenerator's current code; the encrypted
 * account is then sent to getOtpUrl on the pool. To submit, the user needs an account, a captcha
 * and a dynamic password; the captcha is checked again, and the message id, encrypted password and
 * account go to updatePswStatusUrl on a new thread. The screen extends AtyBase directly, so it has
 * no gesture-lock check or analytics tracking.
 */
package com.zentaria.iportal.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentaria.iportal.R;
import com.zentaria.iportal.bean.CommonResult;
import com.zentaria.iportal.prefs.SysPreferences;
import com.zentaria.iportal.util.ApiUrls;
import com.zentaria.iportal.util.AppUtil;
import com.zentaria.iportal.util.CaptchaGenerator;
import com.zentaria.iportal.util.PortalApi;
import com.zentaria.iportal.view.NetworkErrorDialog;

import java.net.URLEncoder;

/**
 * 忘记密码
 * 
 */
public class AtyForgetPwd extends AtyBase implements View.OnClickListener {

	/**
	 * Package-private constants, fields and methods here can be reached by the handler, runnables,
	 * timer and text watcher built with this activity, because those classes share this package.
	 */
	static final int GET_DYANMIC_SUCCESS = 1;
	static final int CHECK_DYNAMIC_SUCCESS = 2;
	static final int CHECK_DYNAMIC_ERROR = 3;
	static final int SERVER_ERROR = 4; // 服务器异常
	static final int GETNETWORK_SUCCESS = 5;
	private Button btn_back;
	private TextView title;
	private TextView tv_version_code;
	ImageView forgetpwd_codeimage_iv;
	private EditText forgetpwd_account_et;
	EditText forgetpwd_securitycode_et;
	private EditText forgetpwd_dynamicpwd_et;
	TextView forgetpwd_getdynamicpwd_tv;
	TextView forgetpwd_showMessage_tv;
	private Button forgetpwd_submit_bt;
	PortalApi portalApi;
	CommonResult cResult;
	// 一个计数器
	private CountDownTimer countDownTimer;

	ProgressDialog progressDialog;

	private CommonResult cResult2;

	CommonResult commonResult;

	String dynamicMessageId = "";// 动态密码获取消息Id

	String forgetpwd_account_et_str; // 账号
	private String forgetpwd_securitycode_et_str; // 验证码
	String forgetpwd_dynamicpwd_et_str; // 动态密码

	/**
	 * Sent as the third value of the password-check URL.
	 */
	String flag_networkType = "1";
	int reqDynamicPwdTimes = 0;// 请求接口动态密码次数

	@SuppressLint("HandlerLeak")
	Handler handler = new ForgetPwdHandler(this);

	/**
	 * Watches the captcha field only.
	 */
	private TextWatcher textWatcher = new ForgetPwdTextWatcher(this);

	CommonResult netWorkResult;

	/*
	 * 提交确认
	 */
	private void CheckDynamic() {
		// Values fill updatePswStatusUrl's placeholders in the listed order: message id, encrypted
		// dynamic password, network type flag, encrypted account. The message id and the flag are
		// not encrypted.
		String url = String.format(ApiUrls.updatePswStatusUrl,
				// id,code,tag,empNo,
				URLEncoder.encode(dynamicMessageId),
				URLEncoder
						.encode(AppUtil.encryptString(forgetpwd_dynamicpwd_et_str)),
				URLEncoder.encode(flag_networkType),
				URLEncoder.encode(AppUtil.encryptString(forgetpwd_account_et_str)));
		portalApi = new PortalApi();
		commonResult = new CommonResult();

		progressDialog = new ProgressDialog(AtyForgetPwd.this);
		progressDialog.setMessage(getString(R.string.logining));
		progressDialog.show();
		// Runs on a fresh thread rather than the pool, so it does not wait behind other pool
		// tasks.
		new Thread(new ForgetPwdAccountRunnable(this, url)).start();// 校验动态密码
	}

	/**
	 * Checks the fields in order and marks only the first empty one on its own EditText, returning
	 * true only when all three have text. For example, with account A1, an empty captcha and
	 * password 9, the captcha field gets the error.
	 */
	private Boolean CheckInputIsEmpty(String account, String checkNumber,
			String dynamicPwd) {
		Boolean result = false;
		if (TextUtils.isEmpty(account)) {
			AppUtil.showError(
					AtyForgetPwd.this.getString(R.string.empno_no_null),
					forgetpwd_account_et);
		} else if (TextUtils.isEmpty(checkNumber)) {
			AppUtil.showError(AtyForgetPwd.this.getString(R.string.pls_input_checknumber),
					forgetpwd_securitycode_et);
		} else if (TextUtils.isEmpty(dynamicPwd)) {
			AppUtil.showError(AtyForgetPwd.this.getString(R.string.waiting_dynamicpassword_null),
					forgetpwd_dynamicpwd_et);
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * Used before a dynamic password is requested, when the user does not have one yet.
	 */
	private boolean CheckInputIsEmpty(String account, String checkNumber) {

		if (TextUtils.isEmpty(account)) {
			AppUtil.showError(AtyForgetPwd.this.getString(R.string.empno_no_null),
					forgetpwd_account_et);
		} else if (TextUtils.isEmpty(checkNumber)) {
			AppUtil.showError(AtyForgetPwd.this.getString(R.string.pls_input_checknumber),
					forgetpwd_securitycode_et);
		} else {
			return true;
		}
		return false;
	}

	/**
	 * 取消计时
	 */
	final void cancelCountTextDownTimer() {
		// Does nothing until countTextDownTimer has created a timer; after that it re-enables the
		// resend control with the try-again label and cancels the countdown.
		if (forgetpwd_getdynamicpwd_tv != null) {
			String title = AtyForgetPwd.this.getResources().getString(
					R.string.get_dong_passwd_again);
			if (countDownTimer != null) {
				forgetpwd_getdynamicpwd_tv.setEnabled(true);
				forgetpwd_getdynamicpwd_tv.setText(title);
				countDownTimer.cancel();
			}

		}
	}

	/**
	 * 确认验证码
	 * 
	 * @param securityCode
	 */
	private Boolean checkSecurityCode(String securityCode) {
		Boolean result = false;
		String vcode = CaptchaGenerator.getInstance().getCode();
		// The match is exact and case-sensitive against the code of the singleton that drew the
		// current image. A null code fails the check instead of throwing, because equals is called
		// on the input.
		if (securityCode.equals(vcode)) {
			result = true;
		} else {
			AppUtil.showError(AtyForgetPwd.this.getString(R.string.checknumber_error),
					forgetpwd_securitycode_et);
		}
		return result;
	}

	private void checkUser() {
		forgetpwd_account_et_str = forgetpwd_account_et.getText().toString()
				.trim().toUpperCase();
		forgetpwd_securitycode_et_str = forgetpwd_securitycode_et.getText()
				.toString().trim();
		forgetpwd_dynamicpwd_et_str = forgetpwd_dynamicpwd_et.getText()
				.toString().trim();
		// This is a live check, while onClick only checks the stored network state, so both must
		// pass.
		Boolean networkstate = getNetworkstate();
		if (networkstate) {
			if (CheckInputIsEmpty(forgetpwd_account_et_str,
					forgetpwd_securitycode_et_str)) {
				if (checkSecurityCode(forgetpwd_securitycode_et_str)) {
					getMobileDynamicPwd();
				} else {
					// A wrong captcha draws a new image, so the user has to read the new code.
					forgetpwd_codeimage_iv.setImageBitmap(CaptchaGenerator
							.getInstance().createBitmap());
				}
			}
		} else {
			new NetworkErrorDialog(AtyForgetPwd.this).show();
		}
	}

	/**
	 * 倒计时
	 * 
	 * @param seconds
	 * @param anchor
	 */
	final void countTextDownTimer(long seconds, long anchor) {
		if (forgetpwd_getdynamicpwd_tv != null) {
			String title = AtyForgetPwd.this.getResources().getString(
					R.string.get_dong_passwd_again);
			// Each call replaces the stored reference, and cancelCountTextDownTimer acts only on
			// the latest timer.
			countDownTimer = new ResendCountDownTimer(this, seconds, anchor,
					title);
			countDownTimer.start();

		}

	}

	/**
	 * 获取短信动态密码
	 */
	private void getMobileDynamicPwd() {
		String url = String.format(ApiUrls.getOtpUrl,
				URLEncoder.encode(AppUtil.encryptString(forgetpwd_account_et_str)));
		PortalApi portalApi = new PortalApi();
		progressDialog = new ProgressDialog(AtyForgetPwd.this);
		progressDialog.setMessage(getString(R.string.waitting_send_passwd));
		progressDialog.setCancelable(false);
		// Not cancelable, so the back key cannot dismiss it while the request runs.
		progressDialog.show();
		// 获取手机动态密码操作在线程中进行。
		executorService.submit(new ForgetPwdDynamicRunnable(this, portalApi,
				url));// 取得短信中的动态密码
	}

	/**
	 * 获取手机号码类型
	 */
	@SuppressLint("DefaultLocale")
	final void getPhoneNumType() {
		forgetpwd_account_et_str = forgetpwd_account_et.getText().toString()
				.trim().toUpperCase();
		progressDialog = new ProgressDialog(AtyForgetPwd.this);
		progressDialog.setMessage(getString(R.string.checking_mobile_is_bind));
		progressDialog.show();

		// The account is upper-cased, encrypted and then URL-encoded before it fills
		// checkMobileTypeUrl.
		String url = String.format(ApiUrls.checkMobileTypeUrl,
				URLEncoder.encode(AppUtil.encryptString(forgetpwd_account_et_str)));
		PortalApi portalApi = new PortalApi();
		new Thread(new ForgetPwdSecurityRunnable(this, portalApi, url))
				.start();
	}

	private void initView() {
		title = (TextView) findViewById(R.id.tv_main_title);
		title.setText(AtyForgetPwd.this.getString(R.string.forget_passwd));
		tv_version_code = (TextView) findViewById(R.id.tv_version_code);
		tv_version_code.setText(AppUtil.getVersionName(this));

		btn_back = (Button) findViewById(R.id.btn_main_back);
		btn_back.setOnClickListener(this);
		forgetpwd_codeimage_iv = (ImageView) findViewById(R.id.forgetpwd_codeimage_iv);
		forgetpwd_codeimage_iv.setOnClickListener(this);
		forgetpwd_account_et = (EditText) findViewById(R.id.forgetpwd_account_et);// 账号
		forgetpwd_securitycode_et = (EditText) findViewById(R.id.forgetpwd_securitycode_et);// 验证码
		forgetpwd_securitycode_et.addTextChangedListener(textWatcher);
		forgetpwd_dynamicpwd_et = (EditText) findViewById(R.id.forgetpwd_dynamicpwd_et);// 短信动态密码值
		forgetpwd_getdynamicpwd_tv = (TextView) findViewById(R.id.forgetpwd_getdynamicpwd_tv);// 获取验证码
		forgetpwd_showMessage_tv = (TextView) findViewById(R.id.forgetpwd_showMessage_tv);
		forgetpwd_submit_bt = (Button) findViewById(R.id.forgetpwd_submit_bt);
		forgetpwd_getdynamicpwd_tv.setOnClickListener(this);
		forgetpwd_submit_bt.setOnClickListener(this);

		// Draws the first captcha, so a code exists before any check compares against it.
		forgetpwd_codeimage_iv.setImageBitmap(CaptchaGenerator.getInstance()
				.createBitmap());

	}

	@Override
	public void onClick(View v) {
		// Read from stored preferences rather than measured now.
		Boolean networkstate = SysPreferences.getNetworkState(AtyForgetPwd.this);
		switch (v.getId()) {
		case R.id.btn_main_back:
			finish();
			break;
		case R.id.forgetpwd_codeimage_iv:
			forgetpwd_codeimage_iv.setImageBitmap(CaptchaGenerator
					.getInstance().createBitmap());
			break;
		case R.id.forgetpwd_getdynamicpwd_tv:
			if (networkstate) {
				// 获取账号相应手机动态密码.
				checkUser();
			} else {
				new NetworkErrorDialog(AtyForgetPwd.this).show();
			}
			break;
		case R.id.forgetpwd_submit_bt:
			// The fields are read again at submit, because the user may have edited them after
			// requesting the dynamic password.
			forgetpwd_account_et_str = forgetpwd_account_et.getText()
					.toString().trim().toUpperCase();
			forgetpwd_securitycode_et_str = forgetpwd_securitycode_et.getText()
					.toString().trim();
			forgetpwd_dynamicpwd_et_str = forgetpwd_dynamicpwd_et.getText()
					.toString().trim();

			if (CheckInputIsEmpty(forgetpwd_account_et_str,
					forgetpwd_securitycode_et_str, forgetpwd_dynamicpwd_et_str)) {
				if (checkSecurityCode(forgetpwd_securitycode_et_str)) {
					if (networkstate) {
						CheckDynamic();// 校验密码
					} else {
						new NetworkErrorDialog(AtyForgetPwd.this).show();
					}
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onmygc() {
		// Calls super, so this screen's pool is shut down on destroy.
		super.onmygc();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgetpwd);
		initView();
	}

}
