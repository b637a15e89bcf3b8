/*
 * Hands the reason received through ReasonCallback straight to AtyVacateTrack.submit, unchanged.
 */
package com.zentaria.iportal.activity;

import com.zentaria.iportal.view.ReasonCallback;

class VacateTrackCallback implements ReasonCallback {

	final AtyVacateTrack activity;

	VacateTrackCallback(AtyVacateTrack activity) {
		this.activity = activity;
	}

	@Override
	public void onReason(String reason) {
		activity.submit(reason);
	}
}
