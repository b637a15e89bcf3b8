/*
 * Builds the change-password URL from the account and the old and new passwords held by the
 * activity, calls the server on a worker thread, and posts the result to the activity's handler.
 */
package com.zentaria.iportal.activity;

import com.zentaria.iportal.util.PortalApi;

class ModifyPasswordRunnable implements Runnable {
	final AtyModifyPassword activity;
	ModifyPasswordRunnable(AtyModifyPassword activity) {
		this.activity=activity;
	}
	@Override
	public void run() {
		String url = activity.getModifyPWdURL(activity.strAccountNO,
				activity.strOldPWD, activity.strNewPWD);
		activity.modifyPWDResult = new PortalApi()
				.changePassword(url);

		// A null reply becomes code 2. Status 0 or 1 is posted under the same code with the result
		// attached, and any other status posts no message. getStatus must not return null.
		if (activity.modifyPWDResult == null) {
			activity.handler.sendMessage(activity.handler.obtainMessage(2));
		} else if (activity.modifyPWDResult.getStatus().equals("0")) {
			activity.handler.sendMessage(activity.handler.obtainMessage(
					0, activity.modifyPWDResult));
		} else if (activity.modifyPWDResult.getStatus().equals("1")) {
			activity.handler.sendMessage(activity.handler.obtainMessage(
					1, activity.modifyPWDResult));
		}
	}

}
