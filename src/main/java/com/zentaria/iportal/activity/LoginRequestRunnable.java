/*
 * Runs the login check for a prepared URL on a worker thread and reports to the login screen's
 * handler. The result is stored in the activity's commonResult before the message is sent, so the
 * handler can read it when CHECK_DYNAMIC_SUCCESS arrives. A null result sends SERVER_ERROR
 * instead.
 */
package com.zentaria.iportal.activity;

import com.zentaria.iportal.util.PortalApi;

/**
 * 发送登陆请求的任务
 * */
class LoginRequestRunnable implements Runnable {

    final AtyLogin activity;
    private final PortalApi service;
    private final String url;

    LoginRequestRunnable(AtyLogin activity, PortalApi service,
            String url) {
        this.activity = activity;
        this.service = service;
        this.url = url;
    }

    @Override
    public void run() {
        activity.commonResult = service.checkKouLing(url);
        if (activity.commonResult != null) {
            activity.handler.sendEmptyMessage(AtyLogin.CHECK_DYNAMIC_SUCCESS);
        } else {
            activity.handler.sendEmptyMessage(AtyLogin.SERVER_ERROR);
        }
    }

}
