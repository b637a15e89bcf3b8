/*
 * Fetches the user's base info for AtyUserInfo in the background and caches it in the app object
 * and the local store. On success it calls initUserInfo on the UI thread.
 */
package com.zentaria.iportal.activity;

import android.os.AsyncTask;

import com.zentaria.iportal.bean.UserBaseInfoResult;
import com.zentaria.iportal.db.UserInfoService;
import com.zentaria.iportal.util.PortalApi;

public class UserBaseInfoLoadTask extends AsyncTask<Void, Void, UserBaseInfoResult> {

	final AtyUserInfo activity;
	
	protected UserBaseInfoLoadTask(AtyUserInfo activity) {
		this.activity = activity;
	}

	protected UserBaseInfoResult loadUserInfo(Void... params) {
		PortalApi portalApi = new PortalApi();
		// The activity field is overwritten with the reply even when the reply is null, so a
		// failed load clears any earlier value.
		activity.userBaseInfo = portalApi.getUserBaseInfo(activity.getSysUserID());
		if (activity.userBaseInfo != null) {
			activity.app.setUserInfo(activity.userBaseInfo);
			UserInfoService userInfoService = new UserInfoService();
			userInfoService.saveUserInfo(activity.userBaseInfo);
		}
		return activity.userBaseInfo;
	}

	protected void onUserInfoLoaded(UserBaseInfoResult result) {
		super.onPostExecute(result);
		// 是否成功
		if (result != null) {
			// A null result leaves the screen as it was and shows no message.
			activity.initUserInfo();
		}
	}

	@Override
	protected UserBaseInfoResult doInBackground(Void... params) {
		return loadUserInfo(params);
	}

	@Override
	protected void onPostExecute(UserBaseInfoResult result) {
		onUserInfoLoaded(result);
	}

}
