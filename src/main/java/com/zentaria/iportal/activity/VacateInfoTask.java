/*
 * Fetches leave base info for the vacate form and fills fields 6 to 8 from the reply's HaeaCode,
 * SysHours and HaeaTimes. onPreExecute starts a 5 s VacateInfoTimer. If it fires, cancel(false)
 * lets the request finish, and AsyncTask delivers the result to onCancelled instead of
 * onPostExecute. Both handlers apply the same rules, so a slow but successful reply still fills
 * the form.
 */
package com.zentaria.iportal.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.zentaria.iportal.R;
import com.zentaria.iportal.bean.DetailRecord;
import com.zentaria.iportal.util.PortalApi;

class VacateInfoTask extends AsyncTask<String, Void, DetailRecord> {

	final AtyVacateSubmit activity;
	VacateInfoTimer timer;
	
	VacateInfoTask(AtyVacateSubmit activity) {
		this.activity = activity;
	}
	
	protected DetailRecord requestVacateInfo(String... params) {
		DetailRecord result = null;
		String url = params[0];
		// An empty or null URL skips the request and shows the network error hint.
		if(!TextUtils.isEmpty(url)) {
			PortalApi portalApi = new PortalApi();
			result = portalApi.getLeaveBaseInfo(url);
		}
		return result;
	}
	
	protected void onVacateInfoResult(DetailRecord result) {
		super.onPostExecute(result);
		// Stops the countdown so it cannot show the internet_slow hint after the reply is handled.
		timer.cancel();
		if (result != null) {
			if(TextUtils.equals(result.getIsOK(), "1")) {
				// On IsOK "1" the hint is hidden. Each of fields 6 to 8 is set only when its value
				// is non-empty, so an empty value keeps what the field showed before.
				activity.vacate_hint.setVisibility(View.GONE);
				if(!TextUtils.isEmpty(result.getHaeaCode())) {
					activity.vacate_form_textView6.setText(result.getHaeaCode());
				}
				if(!TextUtils.isEmpty(result.getSysHours())) {
					activity.vacate_form_textView7.setText(result.getSysHours());
				}
				if(!TextUtils.isEmpty(result.getHaeaTimes())) {
					activity.vacate_form_textView8.setText(result.getHaeaTimes());
				}
			} else {
				// Any other IsOK clears all three fields so no stale values remain next to the
				// server's message.
				activity.vacate_form_textView6.setText("");
				activity.vacate_form_textView7.setText("");
				activity.vacate_form_textView8.setText("");
				activity.vacate_hint.setVisibility(View.VISIBLE);
				activity.vacate_hint.setText(result.getMsg());
			}
		} else {
			// A null result, as from an empty URL, shows internet_error and leaves the fields
			// unchanged.
			activity.vacate_hint.setVisibility(View.VISIBLE);
			activity.vacate_hint.setText(R.string.internet_error);
		}
	}

	protected void onVacateInfoCancelled(DetailRecord result) {
		// Reached after cancel(), as from the timer's onFinish. The internet_slow hint set there
		// is then hidden or replaced by the branches below.
		timer.cancel();
		if (result != null) {
			if(TextUtils.equals(result.getIsOK(), "1")) {
				activity.vacate_hint.setVisibility(View.GONE);
				if(!TextUtils.isEmpty(result.getHaeaCode())) {
					activity.vacate_form_textView6.setText(result.getHaeaCode());
				}
				if(!TextUtils.isEmpty(result.getSysHours())) {
					activity.vacate_form_textView7.setText(result.getSysHours());
				}
				if(!TextUtils.isEmpty(result.getHaeaTimes())) {
					activity.vacate_form_textView8.setText(result.getHaeaTimes());
				}
			} else {
				activity.vacate_form_textView6.setText("");
				activity.vacate_form_textView7.setText("");
				activity.vacate_form_textView8.setText("");
				activity.vacate_hint.setVisibility(View.VISIBLE);
				activity.vacate_hint.setText(result.getMsg());
			}
		} else {
			activity.vacate_hint.setVisibility(View.VISIBLE);
			activity.vacate_hint.setText(R.string.internet_error);
		}
	}
	
	@Override
	protected DetailRecord doInBackground(String... params) {
		return requestVacateInfo(params);
	}
	
	@Override
	protected void onCancelled() {
		super.onCancelled();
	}
	
	@Override
	protected void onCancelled(DetailRecord result) {
		onVacateInfoCancelled(result);
	}
	
	@Override
	protected void onPostExecute(DetailRecord result) {
		onVacateInfoResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		timer = new VacateInfoTimer(this, 5 * 1000, 1000);
		timer.start();
	}

}
