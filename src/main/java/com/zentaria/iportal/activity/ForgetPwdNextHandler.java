/*
 * Applies the outcome of ForgetPwdNextRunnable's set-password call on AtyForgetPwdNext, dismissing
 * its progressDialog and showing a toast for each of the three outcomes. On success the screen
 * closes; on error it shows the message stored in the activity's commonResult.
 */
package com.zentaria.iportal.activity;

import android.os.Handler;
import android.os.Message;

import com.zentaria.iportal.R;
import com.zentaria.iportal.util.AppUtil;

class ForgetPwdNextHandler extends Handler {

	final AtyForgetPwdNext nextActivity;

	ForgetPwdNextHandler(AtyForgetPwdNext next) {
		this.nextActivity = next;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case AtyForgetPwdNext.SETPWD_SUCCESS:
				nextActivity.progressDialog.dismiss();
				// Both the SETPWD_SETING_FLAG branch and default toast psw_success and finish, so
				// SUCESS_TO_WHERE does not change the outcome.
				switch (nextActivity.SUCESS_TO_WHERE) {
					case AtyForgetPwdNext.SETPWD_SETING_FLAG:
						AppUtil.showToast(nextActivity, nextActivity.getString(R.string.psw_success));
						nextActivity.finish();
						break;
					default:
						AppUtil.showToast(nextActivity, nextActivity.getString(R.string.psw_success));
						nextActivity.finish();
						break; 
				}
				break;

			case AtyForgetPwdNext.SETPWD_ERROR:
				nextActivity.progressDialog.dismiss();
				// Reads the message from the activity field the runnable set, not from msg.obj.
				AppUtil.showToast(nextActivity, nextActivity.commonResult.getMsg());
				break;
			case AtyForgetPwdNext.SERVER_ERROR:
				nextActivity.progressDialog.dismiss();
				AppUtil.showToast(nextActivity, nextActivity.getString(R.string.Netexception));
				break;

			default:
				break;
		}

	}

}
