package com.zentaria.iportal.activity;

import android.os.AsyncTask;

import com.zentaria.iportal.bean.CommonResult;
import com.zentaria.iportal.util.PortalApi;

import java.util.Map;

/**
 * 意见反馈异步任务
 * Sends the theme and detail of params[0] with the user's number through IMCOM and hands the
 * reply to the activity's handler: 1 with the result, 0 when no reply came.
 */
class FeedBackTask extends AsyncTask<Map<String, String>, Void, CommonResult> {

	final AtyFeedBack activity;

	FeedBackTask(AtyFeedBack activity) {
		this.activity = activity;
	}

	@Override
	protected CommonResult doInBackground(Map<String, String>... params) {
		Map<String, String> feedBack = params[0];
		String url = activity.getFeedBackURL(activity.getSysUserID(),
				feedBack.get("theme"), feedBack.get("detail"));
		return new PortalApi().insertMessage(url);
	}

	@Override
	protected void onPostExecute(CommonResult result) {
		super.onPostExecute(result);
		activity.handler.sendMessage(activity.handler.obtainMessage(
				result != null ? 1 : 0, result));
	}

}
