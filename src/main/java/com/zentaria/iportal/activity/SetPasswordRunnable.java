/*
 * Submits the prepared set-password URL on a worker thread and posts the reply to the activity's
 * handler. A non-null CommonResult goes out with SET_PASSWORD_SUCCESS, for the handler to check
 * its status; a null reply becomes SERVER_ERROR.
 */
package com.zentaria.iportal.activity;

import com.zentaria.iportal.bean.CommonResult;
import com.zentaria.iportal.util.PortalApi;

/**
 * 提交设置密码请求的任务
 * */
class SetPasswordRunnable implements Runnable {
	
	final AtySetPassword activity;
    private final PortalApi service;
    private final String url;

    SetPasswordRunnable(AtySetPassword activity, PortalApi service,
            String url) {
    	this.activity=activity;
        this.service = service;
        this.url = url;
    }

    @Override
    public void run() {
        CommonResult commonResult = service.setPassword(url);

        if (commonResult != null) {
            activity.handler.sendMessage(activity.handler.obtainMessage(AtySetPassword.SET_PASSWORD_SUCCESS, commonResult));
        } else {
            activity.handler.sendEmptyMessage(AtySetPassword.SERVER_ERROR);
        }
    }

}
