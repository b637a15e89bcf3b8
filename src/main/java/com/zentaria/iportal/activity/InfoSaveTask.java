/*
 * Saves edited info off the UI thread and reports the outcome to the activity with toasts.
 * onPreExecute starts a 5 s countdown whose end calls cancel(false). The request still runs to
 * completion, and AsyncTask then hands its result to onCancelled instead of onPostExecute. Both
 * routes therefore share the same IsOK check and storeSavedInfo call.
 */
package com.zentaria.iportal.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.zentaria.iportal.R;
import com.zentaria.iportal.bean.CommonResult;
import com.zentaria.iportal.util.AppUtil;
import com.zentaria.iportal.util.PortalApi;
import com.zentaria.iportal.util.ToastUtils;

public class InfoSaveTask extends AsyncTask<String, Void, CommonResult> {

	final AtyUserInfoModify activity;
	InfoSaveTimer timer;
	
	protected InfoSaveTask(AtyUserInfoModify activity) {
		this.activity = activity;
	}
	
	/**
	 * params[0] must exist. An empty or null URL skips the request and leaves result null, which
	 * both handlers report as internet_error.
	 */
	protected CommonResult requestSave(String... params) {
		CommonResult result = null;
		String url = params[0];
		if (!TextUtils.isEmpty(url)) {
			PortalApi portalApi = new PortalApi();
			result = portalApi.updateEmpInfo(url);
		}
		return result;
	}
	
	protected void onSaveResult(CommonResult result) {
		super.onPostExecute(result);
		// Stops the countdown so it cannot cancel a task that has already delivered its result.
		timer.cancel();
		if (result != null) {
			// Only IsOK "1" counts as saved; any other value shows the server's Msg.
			if (TextUtils.equals(result.getIsOK(), "1")) {
				AppUtil.showToast(activity, "保存信息成功");
				activity.storeSavedInfo();
			} else {
				ToastUtils.showToastWithDuration(activity, result.getMsg(), Toast.LENGTH_SHORT);
			}
		} else {
			ToastUtils.showToastWithDuration(activity, activity.getString(R.string.internet_error), Toast.LENGTH_SHORT);
		}
	}

	protected void onSaveCancelled(CommonResult result) {
		if (result != null) {
			if (TextUtils.equals(result.getIsOK(), "1")) {
				AppUtil.showToast(activity, "保存信息成功");
				activity.storeSavedInfo();
			} else {
				ToastUtils.showToastWithDuration(activity, result.getMsg(), Toast.LENGTH_SHORT);
			}
		} else {
			ToastUtils.showToastWithDuration(activity, activity.getString(R.string.internet_error), Toast.LENGTH_SHORT);
		}
	}

	@Override
	protected CommonResult doInBackground(String... params) {
		return requestSave(params);
	}
	
	@Override
	protected void onCancelled() {
		super.onCancelled();
	}
	
	@Override
	protected void onCancelled(CommonResult result) {
		onSaveCancelled(result);
	}

	@Override
	protected void onPostExecute(CommonResult result) {
		onSaveResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		timer = new InfoSaveTimer(this, 5 * 1000, 1000);
		timer.start();
	}

}
