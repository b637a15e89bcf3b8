/*
 * Bounds an InfoSaveTask: when the given time runs out it calls cancel(false) on the task. Each
 * tick logs the whole seconds left, so 3400 ms logs 3.
 */
package com.zentaria.iportal.activity;

import android.os.CountDownTimer;

import com.zentaria.iportal.util.LogUtils;

class InfoSaveTimer extends CountDownTimer {
	
	final InfoSaveTask task;

    public InfoSaveTimer(InfoSaveTask task, long millisInFuture, long countDownInterval) {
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
