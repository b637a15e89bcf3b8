package com.zentaria.iportal;

import com.zentaria.iportal.app.App;
import com.zentaria.iportal.bean.UserBaseInfoResult;
import com.zentaria.iportal.db.UserInfoService;
import com.zentaria.iportal.prefs.SysPreferences;
import com.zentaria.iportal.util.PortalApi;

/**
 * For tests of the jobs after login: stores what a login stores (the employee number, the record
 * that GEBICOM answers, the record in the app), as AtyLogin and UserInfoRunnable do.
 */
public final class LoggedIn {

	private LoggedIn() {
	}

	public static UserBaseInfoResult as(String empNo) {
		App app = App.getInstance();
		UserBaseInfoResult user = new PortalApi().getUserBaseInfo(empNo);
		SysPreferences.setUserId(app, user.getEmpNo());
		new UserInfoService().saveUserInfo(user);
		app.setUserInfo(user);
		return user;
	}
}
