package com.zentaria.iportal.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.zentaria.iportal.R;
import com.zentaria.iportal.bean.LeaveSignLog;
import com.zentaria.iportal.bean.LeaveTrackingResult;
import com.zentaria.iportal.util.PortalApi;

import java.util.ArrayList;

/**
 * Loads one leave form with its sign log (LFT) and shows it on the track screen. The form's code
 * is kept in vacateCode, which a cancel (OLF) sends. When the server has no form in the asked
 * direction, the form shown so far stays and the server's message is shown under it.
 */
class GetVacateTrackListTask extends AsyncTask<String, Void, LeaveTrackingResult> {

	final AtyVacateTrack activity;

	GetVacateTrackListTask(AtyVacateTrack activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.vacate_progressbar.setVisibility(View.VISIBLE);
	}

	@Override
	protected LeaveTrackingResult doInBackground(String... params) {
		PortalApi portalApi = new PortalApi();
		return portalApi.getLeaveTracking(params[0]);
	}

	@Override
	protected void onPostExecute(LeaveTrackingResult result) {
		super.onPostExecute(result);
		activity.vacate_progressbar.setVisibility(View.GONE);
		if (result == null) {
			activity.vacate_show_result.setVisibility(View.VISIBLE);
			activity.vacate_show_result.setText(R.string.internet_error);
		} else if (TextUtils.equals(result.getIsOK(), "1")) {
			activity.vacateCode = result.getFormCode();
			activity.vacate_code.setText(result.getFormCode());
			activity.vacate_state.setText(result.getFormStatus());
			activity.vacate_track_type.setText(result.getLeaveType());
			activity.vacate_start_time.setText(result.getStartTime());
			activity.vacate_end_time.setText(result.getEndTime());
			activity.vacate_time.setText(result.getLeaveHours());
			activity.vacate_reason.setText(result.getLeaveReason());
			activity.addList(result.getSignLogs() != null ? result.getSignLogs()
					: new ArrayList<LeaveSignLog>());
			activity.vacate_layout_v.setVisibility(View.VISIBLE);
			activity.vacate_layout_d.setVisibility(View.VISIBLE);
			activity.vacate_form_layout.setVisibility(View.VISIBLE);
		} else {
			activity.vacate_show_result.setVisibility(View.VISIBLE);
			activity.vacate_show_result.setText(result.getMsg());
		}
	}

}
