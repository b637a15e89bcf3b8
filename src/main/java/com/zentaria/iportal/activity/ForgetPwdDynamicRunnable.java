/*
 * Requests a one-time password through the supplied PortalApi and reports the reply to
 * AtyForgetPwd's handler.
 */
package com.zentaria.iportal.activity;

import com.zentaria.iportal.util.PortalApi;

class ForgetPwdDynamicRunnable implements Runnable {

	final AtyForgetPwd pwdActivity;
	private final PortalApi apiClient;
	private final String requestParam;

	ForgetPwdDynamicRunnable(AtyForgetPwd pwd, PortalApi apiClient, String requestParam) {
		this.pwdActivity = pwd;
		this.apiClient = apiClient;
		this.requestParam = requestParam;
	}

	@Override
	public void run() {
		pwdActivity.cResult = apiClient.getOneTimePassword(requestParam);
		if (pwdActivity.cResult != null){
			// The reply code is stored as dynamicMessageId before posting. GET_DYANMIC_SUCCESS
			// goes out for any non-null reply, including code "0", and ForgetPwdHandler tells the
			// codes apart.
			pwdActivity.dynamicMessageId = pwdActivity.cResult.getCode();
			pwdActivity.handler.sendMessage(pwdActivity.handler.obtainMessage(AtyForgetPwd.GET_DYANMIC_SUCCESS, pwdActivity.cResult));
		} else {
			pwdActivity.handler.sendEmptyMessage(AtyForgetPwd.SERVER_ERROR);
		}
	}

}
