/*
 * Wraps one background request on the UI thread. onPreExecute starts the countdown and
 * doInBackground fetches. Either onPostExecute or, after the timer's cancel(false), onCancelled
 * receives the finished result. Both handlers apply the same rules to vacate_hint and
 * vacate_form_textView5, so a late reply still updates the form.
 */
package com.zentaria.iportal.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.zentaria.iportal.R;
import com.zentaria.iportal.bean.CommonResult;
import com.zentaria.iportal.util.PortalApi;

/**
 * Requests the applied leave hours and shows them in field 5, using the same 5 s
 * timer.
 */
class VacateDetailTask extends AsyncTask<String, Void, CommonResult> {

	final AtyVacateSubmit activity;
	VacateDetailTimer timer;
	
	VacateDetailTask(AtyVacateSubmit activity) {
		this.activity = activity;
	}
	
	protected CommonResult requestDetail(String... params) {
		CommonResult result = null;
		// params[0] must exist. An empty or null URL leaves result null, which shows
		// internet_error in the hint.
		String url = params[0];
		if(!TextUtils.isEmpty(url)) {
			PortalApi portalApi = new PortalApi();
			result = portalApi.getApplyLeaveHours(url);
		}
		return result;
	}
	
	protected void onDetailResult(CommonResult result) {
		super.onPostExecute(result);
		// Stops the countdown so it cannot post the internet_slow hint after the reply is shown.
		timer.cancel();
		if (result != null) {
			if(TextUtils.equals(result.getIsOK(), "1")) {
				// IsOK "1" with an empty Msg changes nothing, leaving field 5 and the hint as they
				// were.
				if (!TextUtils.isEmpty(result.getMsg())) {
					activity.vacate_hint.setVisibility(View.GONE);
					activity.vacate_form_textView5.setText(result.getMsg());
				}
			} else {
				// On any other IsOK, the old value in field 5 is cleared and the server's Msg is
				// shown instead.
				activity.vacate_form_textView5.setText("");
				activity.vacate_hint.setVisibility(View.VISIBLE);
				activity.vacate_hint.setText(result.getMsg());
			}
		} else {
			activity.vacate_hint.setVisibility(View.VISIBLE);
			activity.vacate_hint.setText(R.string.internet_error);
		}
	}

	protected void onDetailCancelled(CommonResult result) {
		timer.cancel();
		if (result != null) {
			if(TextUtils.equals(result.getIsOK(), "1")) {
				if (!TextUtils.isEmpty(result.getMsg())) {
					activity.vacate_hint.setVisibility(View.GONE);
					activity.vacate_form_textView5.setText(result.getMsg());
				}
			} else {
				activity.vacate_form_textView5.setText("");
				activity.vacate_hint.setVisibility(View.VISIBLE);
				activity.vacate_hint.setText(result.getMsg());
			}
		} else {
			activity.vacate_hint.setVisibility(View.VISIBLE);
			activity.vacate_hint.setText(R.string.internet_error);
		}
	}
	
	@Override
	protected CommonResult doInBackground(String... params) {
		return requestDetail(params);
	}
	
	@Override
	protected void onCancelled() {
		super.onCancelled();
	}
	
	@Override
	protected void onCancelled(CommonResult result) {
		onDetailCancelled(result);
	}
	
	@Override
	protected void onPostExecute(CommonResult result) {
		onDetailResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		timer = new VacateDetailTimer(this, 5 * 1000, 1000);
		timer.start();
	}

}
