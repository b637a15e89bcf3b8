/*
 * Logs the user out: resets the lock manager, clears App's session, deletes the stored user, wipes
 * preferences and other stored data, then finishes registered activities without killing the
 * process.
 */
package com.zentaria.iportal.app;

import android.content.Context;

import com.zentaria.iportal.db.UserInfoService;
import com.zentaria.iportal.prefs.DataCleaner;
import com.zentaria.iportal.prefs.SysPreferences;

public class LogoutHelper {
    private Context context;
    private App app;

    public LogoutHelper(Context context, App app) {
        this.context = context;
        this.app = app;
    }

    public void logout() {
        app.getLockManager().reset();
        app.clearSession();
        UserInfoService userInfoS = new UserInfoService();
        userInfoS.deleteUser("");
        SysPreferences.clearPreferences(context);
        DataCleaner.clear();
        app.finishActivities();
    }
}
