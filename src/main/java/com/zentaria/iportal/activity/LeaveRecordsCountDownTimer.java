/*
 * Time limit for a LeaveRecordsTask. When the countdown ends it cancels the task without
 * interrupting its thread, and each tick logs the whole seconds left.
 */
package com.zentaria.iportal.activity;

import android.os.CountDownTimer;

import com.zentaria.iportal.util.LogUtils;

class LeaveRecordsCountDownTimer extends CountDownTimer {

	final LeaveRecordsTask task;

	public LeaveRecordsCountDownTimer(LeaveRecordsTask task, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.task = task;
	}

	@Override
	public void onFinish() {
		task.cancel(false);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		LogUtils.logClassDebug(getClass(), "left time : " + millisUntilFinished / 1000);
	}

}
