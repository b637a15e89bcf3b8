/*
 * Countdown that bounds an OvertimeRecordsTask. Each tick logs the whole seconds left, so 2500 ms
 * logs 2. On finish it calls cancel(false), which leaves the request running and sends its result
 * to onCancelled.
 */
package com.zentaria.iportal.activity;

import android.os.CountDownTimer;

import com.zentaria.iportal.util.LogUtils;

class OvertimeRecordsTimer extends CountDownTimer {
    final OvertimeRecordsTask task;
    public OvertimeRecordsTimer(OvertimeRecordsTask task, long millisInFuture,
            long countDownInterval) {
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
