/*
 * Passes each selection reported through ChoiceListener, unchanged, to
 * AtyLeaveApplication.dispatcherChoiceItem.
 */
package com.zentaria.iportal.activity;

import com.zentaria.iportal.view.ChoiceListener;

class LeaveChoiceListener implements ChoiceListener {

	final AtyLeaveApplication leaveActivity;

	LeaveChoiceListener(AtyLeaveApplication application) {
		this.leaveActivity = application;
	}

	@Override
	public void onChoiceSelected(Object selection) {
		leaveActivity.dispatcherChoiceItem(selection);
	}

}
