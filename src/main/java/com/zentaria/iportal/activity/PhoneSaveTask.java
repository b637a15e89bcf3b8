package com.zentaria.iportal.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.zentaria.iportal.R;
import com.zentaria.iportal.bean.CommonResult;
import com.zentaria.iportal.util.AppUtil;
import com.zentaria.iportal.util.PortalApi;
import com.zentaria.iportal.util.ToastUtils;

/**
 * Sends the contact details for an update check behind a non-cancelable progress dialog. A 5 s timer
 * cancels the task, and the completion and cancel paths handle the result identically.
 */
public class PhoneSaveTask extends AsyncTask<String, Void, CommonResult> {

	final AtyUserInfoModify activity;
	PhoneSaveTimer timer;
	ProgressDialog progressDialog;
	
	protected PhoneSaveTask(AtyUserInfoModify activity) {
		this.activity = activity;
	}
	
	protected CommonResult requestSave(String... params) {
		CommonResult result = null;
		// params must hold at least one element; an empty or null URL skips the request and
		// shows the network error.
		String url = params[0];
		if (!TextUtils.isEmpty(url)) {
			PortalApi portalApi = new PortalApi();
			result = portalApi.checkUpdateEmpInfo(url);
		}
		return result;
	}
	
	protected void onSaveResult(CommonResult result) {
		super.onPostExecute(result);
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// Stops the countdown so its onFinish cannot cancel the task after the result is handled.
		timer.cancel();
		if (result != null) {
			// IsOK "2" passes Msg to show and finishes, and "3" means saved. "0" shows Msg, and
			// any other value is kept as modify_smsid with Msg for askVerifyCode.
			if (TextUtils.equals(result.getIsOK(), "2")) {
				activity.show(result.getMsg());
				activity.modify_phonestr = activity.userBaseInfo.getMobileTEL();
				activity.storeSavedInfo();
			} else if (TextUtils.equals(result.getIsOK(), "3")) {
				AppUtil.showToast(activity, "保存信息成功");
				activity.storeSavedInfo();
			} else if (TextUtils.equals(result.getIsOK(), "0")) {
				ToastUtils.showToastWithDuration(activity, result.getMsg(), Toast.LENGTH_SHORT);
			} else {
				activity.modify_smsid = result.getIsOK();
				activity.msg = result.getMsg();
				activity.askVerifyCode();
			}
		} else {
			ToastUtils.showToastWithDuration(activity, activity.getString(R.string.internet_error), Toast.LENGTH_SHORT);
		}
	}

	/**
	 * Reached when the timer cancelled the task; AsyncTask then delivers the doInBackground result
	 * here instead of to onPostExecute.
	 */
	protected void onSaveCancelled(CommonResult result) {
		timer.cancel();
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (result != null) {
			if (TextUtils.equals(result.getIsOK(), "2")) {
				activity.show(result.getMsg());
				activity.modify_phonestr = activity.userBaseInfo.getMobileTEL();
				activity.storeSavedInfo();
			} else if (TextUtils.equals(result.getIsOK(), "3")) {
				AppUtil.showToast(activity, "保存信息成功");
				activity.storeSavedInfo();
			} else if (TextUtils.equals(result.getIsOK(), "0")) {
				ToastUtils.showToastWithDuration(activity, result.getMsg(), Toast.LENGTH_SHORT);
			} else {
				activity.modify_smsid = result.getIsOK();
				activity.msg = result.getMsg();
				activity.askVerifyCode();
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
		progressDialog = new ProgressDialog(activity, ProgressDialog.THEME_HOLO_LIGHT);
		progressDialog.setMessage("正在保存，请稍等...");
		// The user cannot dismiss the dialog, so it stays until onSaveResult or onSaveCancelled
		// closes it.
		progressDialog.setCancelable(false);
		progressDialog.show();
		// 5 * 1000 ms in total with a tick every 1000 ms, about five debug logs before onFinish.
		timer = new PhoneSaveTimer(this, 5 * 1000, 1000);
		timer.start();
	}

}
