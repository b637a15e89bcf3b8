/*
 * Posts the leave form through PortalApi.submitLeaveForm in the background and reports the outcome
 * in vacate_hint. onPreExecute starts a 5 s VacateSubmitTimer whose end calls cancel(false). The
 * request still runs out, and its result then goes to onCancelled rather than onPostExecute. Both
 * handlers therefore carry the same logic, so a late success still clears the form.
 */
package com.zentaria.iportal.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.zentaria.iportal.R;
import com.zentaria.iportal.bean.CommonResult;
import com.zentaria.iportal.util.PortalApi;

/**
 * Submits the leave form with the same 5 s timer. The submit button is made
 * clickable again on every outcome.
 */
class VacateSubmitTask extends AsyncTask<String, Void, CommonResult> {

	final AtyVacateSubmit activity;
	VacateSubmitTimer timer;
	
	VacateSubmitTask(AtyVacateSubmit activity) {
		this.activity = activity;
	}
	
	protected CommonResult requestSubmit(String... params) {
		CommonResult result = null;
		// params[0] must exist, or the array access throws before any request is made.
		String url = params[0];
		// An empty or null URL skips the request and shows the network error hint.
		if(!TextUtils.isEmpty(url)) {
			PortalApi portalApi = new PortalApi();
			result = portalApi.submitLeaveForm(url);
		}
		return result;
	}
	
	protected void onSubmitResult(CommonResult result) {
		super.onPostExecute(result);
		activity.vacate_submit_btn.setClickable(true);
		timer.cancel();
		if (result != null) {
			// Success clears fields 1 to 8 and the reason box so the next request starts from an
			// empty form. The hint then shows personal_form_vacate_hint_7.
			if(TextUtils.equals(result.getIsOK(), "1")) {
				activity.vacate_form_textView1.setText("");
				activity.vacate_form_textView2.setText("");
				activity.vacate_form_textView3.setText("");
				activity.vacate_form_textView4.setText("");
				activity.vacate_form_textView5.setText("");
				activity.vacate_form_textView6.setText("");
				activity.vacate_form_textView7.setText("");
				activity.vacate_form_textView8.setText("");
				activity.vacate_edittext_reason.setText("");
				//请假申请提交成功
                activity.vacate_hint.setVisibility(View.VISIBLE);
                activity.vacate_hint.setText(R.string.personal_form_vacate_hint_7);
			} else {
				// Any other IsOK keeps the entered values so they can be corrected and sent again,
				// and the server's Msg is shown.
				activity.vacate_hint.setVisibility(View.VISIBLE);
				activity.vacate_hint.setText(result.getMsg());
			}
		} else {
			// A null result leaves the form filled and shows internet_error.
			activity.vacate_hint.setVisibility(View.VISIBLE);
			activity.vacate_hint.setText(R.string.internet_error);
		}
	}

	protected void onSubmitCancelled(CommonResult result) {
		// Reached after cancel(), as from the timer's onFinish. Every branch below overwrites the
		// internet_slow hint that was set there.
		activity.vacate_submit_btn.setClickable(true);
		timer.cancel();
		if (result != null) {
			if(TextUtils.equals(result.getIsOK(), "1")) {
				activity.vacate_form_textView1.setText("");
				activity.vacate_form_textView2.setText("");
				activity.vacate_form_textView3.setText("");
				activity.vacate_form_textView4.setText("");
				activity.vacate_form_textView5.setText("");
				activity.vacate_form_textView6.setText("");
				activity.vacate_form_textView7.setText("");
				activity.vacate_form_textView8.setText("");
				activity.vacate_edittext_reason.setText("");
				//请假申请提交成功
                activity.vacate_hint.setVisibility(View.VISIBLE);
                activity.vacate_hint.setText(R.string.personal_form_vacate_hint_7);
			} else {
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
		return requestSubmit(params);
	}
	
	@Override
	protected void onCancelled() {
		super.onCancelled();
	}
	
	@Override
	protected void onCancelled(CommonResult result) {
		onSubmitCancelled(result);
	}
	
	@Override
	protected void onPostExecute(CommonResult result) {
		onSubmitResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Started before doInBackground, so the countdown covers the whole request: 5000 ms in
		// total, ticking every 1000 ms.
		timer = new VacateSubmitTimer(this, 5 * 1000, 1000);
		timer.start();
	}

}
