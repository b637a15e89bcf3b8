/*
 * Handles the messages posted by SalaryCheckTask on the thread that built the login activity, and
 * updates that activity. Depending on the message it dismisses the progress dialog, shows a toast,
 * closes the screen, or on success packs the salary list into an intent extra and opens
 * SalaryPersonMain.
 */
package com.zentaria.iportal.salary;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zentaria.iportal.R;
import com.zentaria.iportal.bean.ProfileResult;
import com.zentaria.iportal.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

class SalaryLoginHandler extends Handler {
	final SalaryPwdLoginActivity activity;

	SalaryLoginHandler(SalaryPwdLoginActivity activity) {
		super();
		this.activity = activity;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 1:
			List<ProfileResult> salaryList = (List<ProfileResult>) msg.obj;
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// the whole salary list travels as the single entry of a parcelable list
			ArrayList value = new ArrayList();
			value.add(salaryList);
			bundle.putParcelableArrayList("salary_list", value);
			ProfileResult result = salaryList.get(0);
			// A non-empty pending-confirmation status from getStatus closes the login screen
			// without opening the salary view.
			if (!TextUtils.isEmpty(activity.getStatus())) {
				activity.progressDialog.dismiss();
				activity.finish();
			} else {
				 // SalaryCheckTask sends message 1 only when the first code is "1", so for its
				 // messages this test passes.
				 if("1".equals(result.getResultCode())){
						// The "salary_bundle" extra and the "salary_list" key are what
						// SalaryPersionDetail.loadSalaryList reads back.
						intent.putExtra("salary_bundle", bundle);
						intent.setClass(activity.getApplicationContext(), SalaryPersonMain.class);
						activity.startActivity(intent);
						activity.progressDialog.dismiss();
						activity.finish();
				 }
			}
			break;
			
		case 2:
			salaryList = (List<ProfileResult>) msg.obj;
			result=salaryList.get(0);
			activity.progressDialog.dismiss();
			AppUtil.showToast(activity.getApplicationContext(), result.getMessage());
			break;

		case 3:// 服务器连接异常
			activity.progressDialog.dismiss();
			AppUtil.showToast(activity,activity.getString(R.string.server_not_reachable));
			break;
			
		case 4:
			activity.progressDialog.dismiss();
			AppUtil.showToast(activity.getApplicationContext(), activity.getString(R.string.salary_server_exception));
			break;
			
		// Message 5 closes the screen without dismissing the progress dialog.
		case 5:	
			activity.finish();
			break;
			
		case 9:
			activity.progressDialog.dismiss();
			AppUtil.showToast(activity.getApplicationContext(), activity.getString(R.string.salary_getstatus_exception));
			break;
		}
	}
}
