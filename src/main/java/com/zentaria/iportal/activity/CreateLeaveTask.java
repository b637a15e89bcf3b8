package com.zentaria.iportal.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.zentaria.iportal.bean.CommonResult;
import com.zentaria.iportal.util.AppUtil;
import com.zentaria.iportal.util.PortalApi;
import com.zentaria.iportal.view.NetworkErrorDialog;

/**
 * Asks the server (CLI) whether a leave form of the chosen main and sub type may be created. On
 * "1" the form screen opens with the two type ids in the bundle "type"; otherwise the server's
 * message is shown.
 */
class CreateLeaveTask extends AsyncTask<String, Void, CommonResult> {

	final AtyVacateType activity;

	CreateLeaveTask(AtyVacateType activity) {
		this.activity = activity;
	}

	@Override
	protected CommonResult doInBackground(String... params) {
		PortalApi portalApi = new PortalApi();
		return portalApi.checkLeaveInfo(params[0]);
	}

	@Override
	protected void onPostExecute(CommonResult result) {
		super.onPostExecute(result);
		if (result == null) {
			new NetworkErrorDialog(activity).show();
		} else if (TextUtils.equals(result.getIsOK(), "1")) {
			Bundle bundle = new Bundle();
			bundle.putString("bigType", activity.leaveMainTypeId);
			bundle.putString("smlType", activity.leaveSubTypeId);
			Intent intent = new Intent(activity, AtyVacateSubmit.class);
			intent.putExtra("type", bundle);
			activity.startActivity(intent);
		} else {
			AppUtil.showToast(activity, result.getMsg());
		}
	}

}
