/*
 * Loads the user's base info for AtyUserInfoModify and shows a long toast while loading. It then
 * calls initData on success, or shows a long failure toast otherwise.
 */
package com.zentaria.iportal.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.zentaria.iportal.bean.UserBaseInfoResult;
import com.zentaria.iportal.db.UserInfoService;
import com.zentaria.iportal.util.PortalApi;
import com.zentaria.iportal.util.ToastUtils;

public class UserInfoLoadTask extends AsyncTask<Void, Void, UserBaseInfoResult> {

	final AtyUserInfoModify activity;
	
	protected UserInfoLoadTask(AtyUserInfoModify activity) {
		this.activity = activity;
	}

	protected UserBaseInfoResult loadUserInfo(Void... params) {
		PortalApi portalApi = new PortalApi();
		UserBaseInfoResult result = portalApi.getUserBaseInfo(activity.getSysUserID());
		// Only a non-null reply replaces the activity's userBaseInfo and is written to the app
		// object and the local store, so a failed load keeps the earlier value.
		if (result != null) {
			activity.userBaseInfo = result;
			activity.app.setUserInfo(result);
			UserInfoService userInfoService = new UserInfoService();
			userInfoService.saveUserInfo(result);
		}
		return result;
	}

	protected void onUserInfoLoaded(UserBaseInfoResult result) {
		super.onPostExecute(result);
		if (result != null) {
			// initData runs after loadUserInfo has set userBaseInfo, so it reads the fresh reply.
			activity.initData();
		} else {
			ToastUtils.showToastWithDuration(activity, "加载用户信息失败，请稍候重试", Toast.LENGTH_LONG);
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

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		ToastUtils.showToastWithDuration(activity, "正在加载用户信息", Toast.LENGTH_LONG);
	}

}
