/*
 * Submits the new-password request through the activity's portalApi and turns the reply into a
 * message for the activity's handler.
 */
package com.zentaria.iportal.activity;

class ForgetPwdNextRunnable implements Runnable {

	final AtyForgetPwdNext nextActivity;
	private final String requestParam;

	ForgetPwdNextRunnable(AtyForgetPwdNext next, String requestParam) {
		this.nextActivity = next;
		this.requestParam = requestParam;
	}

	@Override
	public void run() {
		nextActivity.commonResult = nextActivity.portalApi.setNewPassword(requestParam);
		if (nextActivity.commonResult != null) {

			// Code "1" sends SETPWD_SUCCESS and code "0" sends SETPWD_ERROR, both carrying the
			// reply. Any other code, or a null reply, becomes SERVER_ERROR.
			if (nextActivity.commonResult.getCode().equals("1")) {

				nextActivity.handler.sendMessage(nextActivity.handler.obtainMessage(AtyForgetPwdNext.SETPWD_SUCCESS, nextActivity.commonResult));

			} else if (nextActivity.commonResult.getCode().equals("0")) {
				nextActivity.handler.sendMessage(nextActivity.handler.obtainMessage(AtyForgetPwdNext.SETPWD_ERROR, nextActivity.commonResult));
			} else
				nextActivity.handler.sendEmptyMessage(AtyForgetPwdNext.SERVER_ERROR);
		} else {
			nextActivity.handler.sendEmptyMessage(AtyForgetPwdNext.SERVER_ERROR);
		}

	}

}
