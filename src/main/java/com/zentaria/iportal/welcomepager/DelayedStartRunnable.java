package com.zentaria.iportal.welcomepager;

import android.content.Intent;

class DelayedStartRunnable implements Runnable {
    final WelcomeFirstPager pager;
    private final Intent intent;

    DelayedStartRunnable(WelcomeFirstPager pager, Intent intent) {
        this.pager = pager;
        this.intent = intent;
    }

    @Override
    public void run() {
        try {
            // 1500 ms splash delay. If the thread is interrupted, the welcome pager is never
            // opened and this screen stays; if the user has left the splash, it is not opened.
            Thread.sleep(1500);
            if (pager.isFinishing())
                return;
            intent.setClass(pager, AtyWelcomePager.class);
            pager.startActivity(intent);
            pager.finish();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
