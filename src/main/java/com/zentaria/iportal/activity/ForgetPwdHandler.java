/*
 * Handles the messages that the forgot-password runnables post to it, updating AtyForgetPwd's
 * views and fields on the handler's thread. ForgetPwdSecurityRunnable sends GETNETWORK_SUCCESS,
 * ForgetPwdDynamicRunnable sends GET_DYANMIC_SUCCESS, and ForgetPwdAccountRunnable sends
 * CHECK_DYNAMIC_SUCCESS or CHECK_DYNAMIC_ERROR; each of them may instead send SERVER_ERROR. Every
 * case except default dismisses the activity's progressDialog. Values gathered on this screen,
 * such as flag_networkType and dynamicMessageId, are handed to AtyForgetPwdNext once verification
 * succeeds.
 */
package com.zentaria.iportal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zentaria.iportal.R;
import com.zentaria.iportal.bean.CommonResult;
import com.zentaria.iportal.db.IPortalDao;
import com.zentaria.iportal.util.AppUtil;
import com.zentaria.iportal.util.CaptchaGenerator;
import com.zentaria.iportal.view.NetworkErrorDialog;

class ForgetPwdHandler extends Handler {

	final AtyForgetPwd pwdActivity;

	ForgetPwdHandler(AtyForgetPwd pwd) {
		this.pwdActivity = pwd;
	}

	/**
	 * Counts each one-time password reply and starts the resend lockout. The first and second
	 * requests get 60000 ms and the third and later get 180000 ms, ticking each second. Example:
	 * reqDynamicPwdTimes goes from 2 to 3, so the 180 s timer runs.
	 */
	private void startResendCountdown() {
		pwdActivity.reqDynamicPwdTimes++;
		if (pwdActivity.reqDynamicPwdTimes >= 3) {
			pwdActivity.countTextDownTimer(180000L, 1000L);
		} else if (pwdActivity.reqDynamicPwdTimes < 3 && pwdActivity.reqDynamicPwdTimes > 0) {
			pwdActivity.countTextDownTimer(60000L, 1000L);
		}
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case AtyForgetPwd.GET_DYANMIC_SUCCESS:
			{
				// The countdown starts before the code is inspected, so a code "0" reply also
				// locks the resend button.
				startResendCountdown();

				pwdActivity.cResult = (CommonResult) msg.obj;
				final String flagCode = pwdActivity.cResult.getCode();
				// Code "0" only toasts the server message. Any other code shows that message
				// followed by the reset instruction, and stores the code as dynamicMessageId.
				if (flagCode.equals("0")) {
					pwdActivity.progressDialog.dismiss();
					AppUtil.showToast(pwdActivity.getApplicationContext(), pwdActivity.cResult.getMsg());
				} else {
					pwdActivity.progressDialog.dismiss();
					pwdActivity.forgetpwd_showMessage_tv.setText(pwdActivity.cResult.getMsg() +
							pwdActivity.getString(R.string.please_use_received_text_message_to_reset_password));
					pwdActivity.forgetpwd_showMessage_tv.setVisibility(View.VISIBLE);
					pwdActivity.dynamicMessageId = pwdActivity.cResult.getCode();
				}
				break;
			}
			
			case AtyForgetPwd.CHECK_DYNAMIC_SUCCESS:
				pwdActivity.progressDialog.dismiss();
				// Stops the resend countdown because this screen is about to finish.
				pwdActivity.cancelCountTextDownTimer();
				Intent intent = new Intent();
				// Copies the incoming intent's flags so the next screen launches with the same
				// flags. The extras carry the account, network type, message id and entered
				// one-time password.
				intent.setFlags(pwdActivity.getIntent().getFlags());
				intent.putExtra("accountNo", pwdActivity.forgetpwd_account_et_str);
				intent.putExtra("flag_networkType", pwdActivity.flag_networkType);
				intent.putExtra("dynamicMessageId", pwdActivity.dynamicMessageId);
				intent.putExtra("forgetpwd_dynamicpwd_et_str", pwdActivity.forgetpwd_dynamicpwd_et_str);
				intent.setClass(pwdActivity, AtyForgetPwdNext.class);
				pwdActivity.startActivity(intent);
				pwdActivity.finish();
				break;
			case AtyForgetPwd.CHECK_DYNAMIC_ERROR:
				pwdActivity.progressDialog.dismiss();
				// The error reply arrives in msg.obj and replaces commonResult before its message
				// is toasted.
				pwdActivity.commonResult = (CommonResult) msg.obj;
				AppUtil.showToast(pwdActivity.getApplicationContext(), pwdActivity.commonResult.getMsg());
				break;
			case AtyForgetPwd.SERVER_ERROR:
				pwdActivity.progressDialog.dismiss();
				AppUtil.showToast(pwdActivity, pwdActivity.getString(R.string.Netexception));
				break;
			case AtyForgetPwd.GETNETWORK_SUCCESS:
				pwdActivity.progressDialog.dismiss();
				InputMethodManager imm = (InputMethodManager) pwdActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
				// Hides the keyboard opened for the security-code field before reacting to the
				// result.
				imm.hideSoftInputFromWindow(pwdActivity.forgetpwd_securitycode_et.getWindowToken(), 0);
				pwdActivity.netWorkResult = (CommonResult) msg.obj;
				if (pwdActivity.netWorkResult != null) {
					// Code "1" only records network type "1". Code "2" records "2", hides the
					// get-dynamic-password view and shows the message view. Code "0" draws a new
					// captcha image and toasts the message. Any other code changes nothing here.
					if (pwdActivity.netWorkResult.getCode().equals("1")) {
						pwdActivity.flag_networkType = "1";

					} else if (pwdActivity.netWorkResult.getCode().equals("2")) {
						pwdActivity.progressDialog.dismiss();
						pwdActivity.flag_networkType = "2";

						AppUtil.showToast(pwdActivity, "验证信息正确");
						pwdActivity.forgetpwd_getdynamicpwd_tv.setVisibility(View.GONE);
						new IPortalDao(pwdActivity);
						pwdActivity.forgetpwd_showMessage_tv.setVisibility(View.VISIBLE);
					} else if (pwdActivity.netWorkResult.getCode().equals("0")) {
						pwdActivity.progressDialog.dismiss();
						pwdActivity.forgetpwd_codeimage_iv.setImageBitmap(CaptchaGenerator.getInstance().createBitmap());
						AppUtil.showToast(pwdActivity, pwdActivity.netWorkResult.getMsg());
					}
				} else {
					pwdActivity.progressDialog.dismiss();
					new NetworkErrorDialog(pwdActivity).show();
				}
			default:
				break;

		}
	}

}
