/*
 * Fetches the base profile for an account on a worker thread and posts the outcome to the login
 * screen's handler. On success the profile is first saved through UserInfoService and set on the
 * app object, and only then is GET_BASEINFO_SUCCESS posted. A null reply posts SERVER_ERROR
 * instead.
 */
package com.zentaria.iportal.activity;

import com.zentaria.iportal.bean.UserBaseInfoResult;
import com.zentaria.iportal.db.UserInfoService;
import com.zentaria.iportal.util.PortalApi;

/**
 * 用于获取用户信息的任务
 * */
class LoginUserInfoRunnable implements Runnable {

    final AtyLogin activity;
    private final PortalApi service;
    private final String account;

    LoginUserInfoRunnable(AtyLogin activity, PortalApi service,
            String account) {
        this.activity = activity;
        this.service = service;
        this.account = account;
    }

    @Override
    public void run() {
        UserBaseInfoResult userBaseInfoResult = service
                .getUserBaseInfo(account);

        if (userBaseInfoResult != null) {
            // **********保存用户基本信息**********
            UserInfoService userInfoService = new UserInfoService();
            // Storage and the app-level copy are both updated before the message goes out, so the
            // handler's next step can rely on either.
            userInfoService.saveUserInfo(userBaseInfoResult);
            activity.app.setUserInfo(userBaseInfoResult);

            activity.handler.sendMessage(activity.handler
                    .obtainMessage(AtyLogin.GET_BASEINFO_SUCCESS));

        } else {
            activity.handler.sendEmptyMessage(AtyLogin.SERVER_ERROR);
        }

    }

}
