/*
 * Time limit for a LeaveTraceTask: when the countdown ends it cancels the task with cancel(false),
 * and each tick logs the whole seconds left.
 */
package com.zentaria.iportal.activity;

import android.os.CountDownTimer;

import com.zentaria.iportal.util.LogUtils;

class LeaveTraceCountDownTimer extends CountDownTimer {

	final LeaveTraceTask task;

	public LeaveTraceCountDownTimer(LeaveTraceTask task, long millisInFuture, long countDownInterval) {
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
