package com.zentaria.iportal.activity;

import com.zentaria.iportal.util.LogUtils;
import com.zentaria.iportal.view.ReasonCancelCallback;

/**
 * The user closed the cancel reason dialog without a reason: the form stays as it is and nothing
 * is sent.
 */
class VacateTrackCancelCallback implements ReasonCancelCallback {

	final AtyVacateTrack activity;

	VacateTrackCancelCallback(AtyVacateTrack activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		LogUtils.logClassDebug(activity.getClass(), "leave form " + activity.vacateCode + " not cancelled");
	}
}
