/*
 * Turns the codes posted by ModifyPasswordRunnable into UI. Code 0 toasts the server's message,
 * code 1 toasts success and finishes the screen, and code 2 shows a network error dialog. Every
 * case except the default dismisses the progress dialog, so that dialog must be shown before the
 * runnable starts.
 */
package com.zentaria.iportal.activity;

import android.os.Handler;
import android.os.Message;

import com.zentaria.iportal.R;
import com.zentaria.iportal.bean.CommonResult;
import com.zentaria.iportal.util.AppUtil;
import com.zentaria.iportal.view.NetworkErrorDialog;

class ModifyPasswordHandler extends Handler {
	final AtyModifyPassword activity;
	ModifyPasswordHandler(AtyModifyPassword activity) {
		this.activity=activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.progressDialog.dismiss();
			// Code 0 carries the CommonResult in msg.obj, and it is stored in the activity again
			// before its message is shown.
			activity.modifyPWDResult = (CommonResult) msg.obj;
			AppUtil.showToast(activity.getApplicationContext(),
					activity.modifyPWDResult.getMessage());
			break;
		case 1:
			AppUtil.showToast(activity.getApplicationContext(),
					activity.getString(R.string.modify_pwd_success));
			activity.progressDialog.dismiss();
			activity.finish();
			break;
		case 2:
			activity.progressDialog.dismiss();
			new NetworkErrorDialog(activity).show();
			break;
		default:
			break;
		}

	}
}
