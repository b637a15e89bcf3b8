package com.zentaria.iportal.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.zentaria.iportal.R;
import com.zentaria.iportal.bean.CommonResult;
import com.zentaria.iportal.util.AppUtil;
import com.zentaria.iportal.util.PortalApi;

/**
 * Cancels the shown leave form with the reason given (OLF). The cancel button is not clickable
 * while the request runs. On "1" the server's message is shown as a toast and the form is loaded
 * again (the same form, by its start date); otherwise the message is shown on the screen.
 */
class CancelVacateTask extends AsyncTask<String, Void, CommonResult> {

	final AtyVacateTrack activity;

	CancelVacateTask(AtyVacateTrack activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.vacate_form_cancel.setClickable(false);
	}

	@Override
	protected CommonResult doInBackground(String... params) {
		PortalApi portalApi = new PortalApi();
		return portalApi.optLeaveForm(params[0]);
	}

	@Override
	protected void onPostExecute(CommonResult result) {
		super.onPostExecute(result);
		activity.vacate_form_cancel.setClickable(true);
		if (result == null) {
			activity.vacate_show_result.setVisibility(View.VISIBLE);
			activity.vacate_show_result.setText(R.string.internet_error);
		} else if (TextUtils.equals(result.getIsOK(), "1")) {
			AppUtil.showToast(activity, result.getMsg());
			activity.strPage = "";
			activity.initData();
		} else {
			activity.vacate_show_result.setVisibility(View.VISIBLE);
			activity.vacate_show_result.setText(result.getMsg());
		}
	}

}
