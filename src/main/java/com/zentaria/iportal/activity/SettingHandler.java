package com.zentaria.iportal.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.zentaria.iportal.R;
import com.zentaria.iportal.app.LogoutHelper;
import com.zentaria.iportal.bean.CommonResult;
import com.zentaria.iportal.util.AppUtil;

class SettingHandler extends Handler {
	
	final AtySetting activity;
	
	SettingHandler(AtySetting activity) {
        this.activity=activity;
    }
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		/* 退出登录失败 */
		case AtySetting.SERVER_ERROR:
			activity.progressDialog.dismiss();
			AppUtil.showToast(activity,
					activity.getString(R.string.req_result_4));
			break;
		/* 退出登录 */
		case AtySetting.SERVER_SUCESS:
			activity.progressDialog.dismiss();

			/* 该返回值为CommonResult */
			CommonResult commonResult = (CommonResult) msg.obj;
			// status must not be null. Status 1 ends the session, opens the login screen and finishes
			// both this activity and the main one.
			if (commonResult.getStatus().equals("1")) {
				new LogoutHelper(activity, activity.app).logout();

				// 跳转到登录界面
				Intent intent = new Intent(activity,
						AtyLogin.class);
				activity.startActivity(intent);
				activity.finish();
				
				// getCurrentActivity must not be null here, because the login screen has already been
				// started.
				activity.app.getCurrentActivity().finish();
				
			} else {
				AppUtil.showToast(activity, commonResult.getMessage());
			}
			break;
		// Any other message code only closes the progress dialog.
		default: {
			activity.progressDialog.dismiss();
			break;
		}
		}
	}
	
}
