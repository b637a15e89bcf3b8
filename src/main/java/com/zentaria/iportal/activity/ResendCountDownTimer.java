/*
 * Drives the countdown on the get-dynamic-password view. Each tick disables the view and shows the
 * whole seconds left; the finish re-enables it and restores idleText.
 */
package com.zentaria.iportal.activity;

import android.os.CountDownTimer;

class ResendCountDownTimer extends CountDownTimer {

	final AtyForgetPwd pwdActivity;
	private final String idleText;

	ResendCountDownTimer(AtyForgetPwd pwd, long millisInFuture, long countDownInterval, String idleText) {
		super(millisInFuture, countDownInterval);
		this.pwdActivity = pwd;
		this.idleText = idleText;
	}

	@Override
	public void onFinish() {
		pwdActivity.forgetpwd_getdynamicpwd_tv.setEnabled(true);
		pwdActivity.forgetpwd_getdynamicpwd_tv.setText(idleText);
	}

	@Override
	public void onTick(long millisUntilFinished) {

		pwdActivity.forgetpwd_getdynamicpwd_tv.setEnabled(false);
		// Integer division truncates, so 45800 ms left shows 45 before the retry suffix.
		pwdActivity.forgetpwd_getdynamicpwd_tv.setText((millisUntilFinished / 1000) + "s后重试");

	}

}
