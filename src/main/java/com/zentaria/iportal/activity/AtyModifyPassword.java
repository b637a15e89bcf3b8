/*
 * Lets a logged-in user change their password. onCreate binds the three password fields, the
 * version label and the buttons, and reads the device id. Submitting checks the stored network
 * state, then onModifyPWD validates the trimmed input. If the input passes, it shows a progress
 * dialog and starts ModifyPasswordRunnable on a new thread. The forget-password link opens the
 * reset screen and closes this one.
 */
package com.zentaria.iportal.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zentaria.iportal.R;
import com.zentaria.iportal.app.App;
import com.zentaria.iportal.bean.CommonResult;
import com.zentaria.iportal.prefs.SysPreferences;
import com.zentaria.iportal.util.ApiUrls;
import com.zentaria.iportal.util.AppUtil;
import com.zentaria.iportal.view.NetworkErrorDialog;

import java.net.URLEncoder;

public class AtyModifyPassword extends AtyBaseLock implements View.OnClickListener {

	protected TextView title;


	protected String strAccountNO = null;

	protected EditText oldPWD_et;

	protected EditText newPWD_et;

	protected EditText confrirmNewPWD_et;

	/**
	 * Created and shown in onModifyPWD just before the worker thread starts.
	 */
	protected ProgressDialog progressDialog;


	protected String strOldPWD = null;

	protected String strNewPWD = null;

	protected String strconfrirmNewPWD = null;

	protected CommonResult modifyPWDResult;

	protected Button btn_back;

	protected Button forgetpwd_submit_bt;

	protected TextView modifypwd_forgetpwd_bt;

	protected String deviceID;

	protected String phoneNumber;

	protected TextView tv_version_code;

	@SuppressLint("HandlerLeak")
	Handler handler = new ModifyPasswordHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.aty_modify_password);
		tv_version_code = (TextView) findViewById(R.id.setting_current_version_txt);
		tv_version_code.setText(AppUtil.getVersionName(this));

		oldPWD_et = (EditText) findViewById(R.id.modifypwd_oldpwd_editText);

		newPWD_et = (EditText) findViewById(R.id.modifypwd_newpwd_editText);

		confrirmNewPWD_et = (EditText) findViewById(R.id.mmdifypwd_confirmpwd_editText);

		title = (TextView) findViewById(R.id.common_head_title);
		title.setText(getString(R.string.modify_pwd_title));

		btn_back = (Button) findViewById(R.id.re_back_btn);
		btn_back.setOnClickListener(this);

		forgetpwd_submit_bt = (Button) findViewById(R.id.modifypwd_submit_bt);
		forgetpwd_submit_bt.setOnClickListener(this);

		modifypwd_forgetpwd_bt = (TextView) findViewById(R.id.modifypwd_forgetpwd_bt);
		modifypwd_forgetpwd_bt.setOnClickListener(this);

		deviceID = AppUtil.getDeviceUuid(this);
	}

	/**
	 * Requires at least 6 characters after trimming: "12345" fails with the too-short toast and
	 * "123456" passes.
	 */
	private Boolean CheckPassWordLength(String newPwd) {

		Boolean flag = false;

		if (newPwd.length() < 6) {

			AppUtil.showToast(this, getString(R.string.modify_pwd_too_short));

		} else {

			flag = true;
		}

		return flag;
	}

	/**
	 * TextUtils.equals is case-sensitive and treats two nulls as equal.
	 */
	private Boolean CheckOldNewPWD(String newPwd, String confirmPwd) {

		Boolean flag = false;

		if (!TextUtils.equals(newPwd, confirmPwd)) {

			AppUtil.showToast(this,  getString(R.string.modify_pwd_not_equal));

		} else {

			flag = true;
		}

		return flag;
	}

	/**
	 * Checks the fields in the order old, new, confirm, and shows a toast only for the first empty
	 * one.
	 */
	private Boolean checkInputIsEmpty(String oldPwd, String newPwd, String confirmPwd) {
		Boolean flag = false;

		if (TextUtils.isEmpty(oldPwd)) {
			AppUtil.showToast(this, "旧密码不能为空");
		} else if (TextUtils.isEmpty(newPwd)) {
			AppUtil.showToast(this, "新密码不能为空");
		} else if (TextUtils.isEmpty(confirmPwd)) {
			AppUtil.showToast(this, "确认不能为空");

		} else {
			flag = true;
		}
		return flag;
	}

	/**
	 * changePasswordUrl must take three %s placeholders in the order account, old, new. Each
	 * value is encrypted first, then URL-encoded.
	 */
	final String getModifyPWdURL(String accountNo, String oldPwd, String newPwd) {

		String url = String.format(ApiUrls.changePasswordUrl,
				URLEncoder.encode(AppUtil.encryptString(accountNo)), URLEncoder.encode(AppUtil.encryptString(oldPwd)),
				URLEncoder.encode(AppUtil.encryptString(newPwd)));
		return url;

	}

	/**
	 * The fields are read and trimmed before the user check, so the stored strings change even
	 * when no user is logged in and nothing else happens. The && stops at the first failed check,
	 * so each submit shows at most one toast, in the order empty field, length, mismatch. Example:
	 * a new and confirm value of "abc12" stops at the length check, and the match is never
	 * compared.
	 */
	private void onModifyPWD() {

		strNewPWD = newPWD_et.getText().toString().trim();
		strOldPWD = oldPWD_et.getText().toString().trim();
		strconfrirmNewPWD = confrirmNewPWD_et.getText().toString().trim();

		if (App.getInstance().getUserInfo() != null) {

			strAccountNO = getSysUserID();

			if (checkInputIsEmpty(strOldPWD, strNewPWD, strconfrirmNewPWD) && CheckPassWordLength(strNewPWD)) {

				if (CheckOldNewPWD(strNewPWD, strconfrirmNewPWD)) {

					progressDialog = new ProgressDialog(this);

					progressDialog.setMessage(getString(R.string.modify_pwd_submitting));

					progressDialog.show();

					new Thread(new ModifyPasswordRunnable(this)).start();
				}
			}
		}

	}

	/**
	 * Builds a warning dialog whose confirm button is handled by ModifyPasswordDialogListener.
	 */
	private void showNormalDia() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.dialog_warning);
		builder.setTitle("本機號碼與人事系統不一致");

		builder.setMessage("请联系HR改手机号GL：555+00001 ZZ：555+00002 TY：555+00003");
		builder.setPositiveButton("确定", new ModifyPasswordDialogListener(this));
		builder.create().show();
	}

	@Override
	public void onClick(View arg0) {

		switch (arg0.getId()) {

		case R.id.re_back_btn:
			finish();
			break;

		case R.id.modifypwd_submit_bt:

			// Uses the network state saved in SysPreferences. When it reads offline, the error
			// dialog is shown and nothing is validated.
			if (SysPreferences.getNetworkState(this)) {

				onModifyPWD();
			} else {

				new NetworkErrorDialog(this).show();
			}
			break;

		case R.id.modifypwd_forgetpwd_bt:

			Intent intent = new Intent();

			intent.setClass(this, AtyForgetPwd.class);
			// setFlags replaces every flag on the intent with SETPWD_SETING_FLAG, so the started
			// activity receives that value as its flags. finish then removes this screen, so Back
			// from the reset screen does not return here.
			intent.setFlags(AtyForgetPwdNext.SETPWD_SETING_FLAG);
			startActivity(intent);
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	public void onmygc() {
		
	}
}
