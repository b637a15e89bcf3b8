/*
 * Countdown that bounds a MyIdeaTask. Each tick logs the whole seconds left, so 3999 ms logs 3. On
 * finish it calls cancel(false), which does not interrupt a running request but routes its result
 * to onCancelled.
 */
package com.zentaria.iportal.activity;

import android.os.CountDownTimer;

import com.zentaria.iportal.util.LogUtils;

class MyIdeaTimer extends CountDownTimer {
    final MyIdeaTask task;
    public MyIdeaTimer(MyIdeaTask task,long millisInFuture,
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
