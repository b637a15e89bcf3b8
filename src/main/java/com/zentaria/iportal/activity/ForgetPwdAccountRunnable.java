/*
 * Sends the given URL through the activity's portalApi.updatePswStatus, stores the reply in the
 * activity's commonResult and posts the outcome to the activity's handler.
 */
package com.zentaria.iportal.activity;

class ForgetPwdAccountRunnable implements Runnable {

	final AtyForgetPwd pwdActivity;
	private final String url;

	ForgetPwdAccountRunnable(AtyForgetPwd pwd, String url) {
		this.pwdActivity = pwd;
		this.url = url;
	}

	@Override
	public void run() {
		pwdActivity.commonResult = pwdActivity.portalApi.updatePswStatus(url);
		if (pwdActivity.commonResult != null) {
			// Only code "1" advances to the next page. Any other code is sent as
			// CHECK_DYNAMIC_ERROR carrying the reply, and a null reply is sent as SERVER_ERROR.
			if (pwdActivity.commonResult.getCode().equals("1")) {
				// 跳转到下一页
				pwdActivity.handler.sendMessage(pwdActivity.handler.obtainMessage(AtyForgetPwd.CHECK_DYNAMIC_SUCCESS, pwdActivity.commonResult));
			} else {
				pwdActivity.handler.sendMessage(pwdActivity.handler.obtainMessage(AtyForgetPwd.CHECK_DYNAMIC_ERROR, pwdActivity.commonResult));
			}
		} else {
			pwdActivity.handler.sendEmptyMessage(AtyForgetPwd.SERVER_ERROR);
		}

	}

}
