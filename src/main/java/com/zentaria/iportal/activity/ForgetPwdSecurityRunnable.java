/*
 * Calls checkMobileType with the request parameter, stores the reply in the activity's
 * netWorkResult and forwards it to the activity's handler.
 */
package com.zentaria.iportal.activity;

import com.zentaria.iportal.util.PortalApi;

class ForgetPwdSecurityRunnable implements Runnable {

	final AtyForgetPwd pwdActivity;
	private final PortalApi apiClient;
	private final String requestParam;

	ForgetPwdSecurityRunnable(AtyForgetPwd pwd, PortalApi apiClient, String requestParam) {
		this.pwdActivity = pwd;
		this.apiClient = apiClient;
		this.requestParam = requestParam;
	}

	@Override
	public void run() {
		pwdActivity.netWorkResult = apiClient.checkMobileType(requestParam);
		if (pwdActivity.netWorkResult != null) {
			// Only codes "0", "1" and "2" are forwarded as GETNETWORK_SUCCESS; these are the codes
			// ForgetPwdHandler branches on. Any other code becomes SERVER_ERROR, and so does a
			// null code, since the literal-first equals accepts null.
			if (!("0".equals(pwdActivity.netWorkResult.getCode()) ||
					"1".equals(pwdActivity.netWorkResult.getCode()) ||
					"2".equals(pwdActivity.netWorkResult.getCode()))) {
				 pwdActivity. handler.sendEmptyMessage(AtyForgetPwd.SERVER_ERROR);
			}else {
				pwdActivity.handler.sendMessage(pwdActivity.handler.obtainMessage(AtyForgetPwd.GETNETWORK_SUCCESS, pwdActivity.netWorkResult));
			}
		}else {
			pwdActivity.handler.sendEmptyMessage(AtyForgetPwd.SERVER_ERROR);
		}
	}

}
