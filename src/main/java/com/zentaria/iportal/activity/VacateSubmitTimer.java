/*
 * Times a VacateSubmitTask. At the end it shows the internet_slow hint and calls cancel(false),
 * and each tick logs the whole seconds left.
 */
package com.zentaria.iportal.activity;

import android.os.CountDownTimer;
import android.view.View;

import com.zentaria.iportal.R;
import com.zentaria.iportal.util.LogUtils;

class VacateSubmitTimer extends CountDownTimer {
	
	final VacateSubmitTask task;

    public VacateSubmitTimer(VacateSubmitTask task, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.task = task;
    }

    @Override
    public void onFinish() {
        // Once the request returns, onCancelled replaces this hint with the success text, the
        // reply's Msg or internet_error.
        task.activity.vacate_hint.setVisibility(View.VISIBLE);
        task.activity.vacate_hint.setText(R.string.internet_slow);
        task.cancel(false);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        LogUtils.logClassDebug(getClass(), "left time : " + millisUntilFinished / 1000);
    }
}
