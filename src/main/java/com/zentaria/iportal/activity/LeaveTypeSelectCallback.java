package com.zentaria.iportal.activity;

import com.zentaria.iportal.view.ChoiceListener;

/**
 * Forwards a picked leave type to the leave type screen, which dispatches it.
 */
class LeaveTypeSelectCallback implements ChoiceListener {

	final AtyVacateType vacateActivity;

	LeaveTypeSelectCallback(AtyVacateType activity) {
		this.vacateActivity = activity;
	}

	@Override
	public void onChoiceSelected(Object selection) {
		vacateActivity.dispatcherChoiceItem(selection);
	}

}
