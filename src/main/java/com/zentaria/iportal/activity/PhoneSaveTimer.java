/*
 * Bounds a PhoneSaveTask to the given time. onFinish calls cancel(false), which lets the request
 * finish but routes its result to onCancelled, and each tick logs the whole seconds left.
 */
package com.zentaria.iportal.activity;

import android.os.CountDownTimer;

import com.zentaria.iportal.util.LogUtils;

class PhoneSaveTimer extends CountDownTimer {
	
	final PhoneSaveTask task;

    public PhoneSaveTimer(PhoneSaveTask task, long millisInFuture, long countDownInterval) {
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
