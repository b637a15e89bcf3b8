/*
 * Loads a user's base profile on a worker thread. On success it stores the employee number in
 * preferences, sets the result on the application object, saves it through UserInfoService, and
 * then posts GET_BASEINFO_SUCCESS. A null result posts GET_BASEINFO_ERROR instead.
 */
package com.zentaria.iportal.welcomepager;

import com.zentaria.iportal.bean.UserBaseInfoResult;
import com.zentaria.iportal.db.UserInfoService;
import com.zentaria.iportal.prefs.SysPreferences;
import com.zentaria.iportal.util.PortalApi;

class UserInfoRunnable implements Runnable {
    final AtyWelcomePager pager;
    private final PortalApi api;
    private final String userName;

    UserInfoRunnable(AtyWelcomePager pager, PortalApi api, String userName) {
        this.pager = pager;
        this.api = api;
        this.userName = userName;
    }

    @Override
    public void run() {
        UserBaseInfoResult result = api.getUserBaseInfo(userName);
        // All storage finishes before the success message is posted, so anything reacting to the
        // message sees the saved data.
        if (result != null) {
            SysPreferences.setUserId(pager.app, result.getEmpNo());
            pager.app.setUserInfo(result);
            UserInfoService service = new UserInfoService();
            service.saveUserInfo(result);
            pager.handler.sendMessage(pager.handler.obtainMessage(AtyWelcomePager.GET_BASEINFO_SUCCESS));
        } else {
            pager.handler.sendEmptyMessage(AtyWelcomePager.GET_BASEINFO_ERROR);
        }
    }
}
