/*
 * Adds analytics page and click tracking and a gesture-lock check on top of AtyBase. On every stop
 * it records whether this app's task is still on top. If it is not, the stored security flag is
 * set, and the next onResume of any subclass starts UnlockGesturePasswordActivity. Incoming
 * message intents are handed to a ReceiveTask on the inherited pool.
 */
package com.zentaria.iportal.activity;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.analytics.agent.StatAgent;
import com.zentaria.iportal.lock.UnlockGesturePasswordActivity;
import com.zentaria.iportal.prefs.SysPreferences;
import com.zentaria.iportal.service.PushServiceManager;

import java.util.List;

/**
 * Activity基类
 * 
 * 
 */
public abstract class AtyBaseLock extends AtyBase implements View.OnClickListener {

	protected Handler mHandler = new BaseLockHandler(this);

	private boolean isCurrentProcessPause() {
		if (activitymgr != null) {
			// Only the top task is requested; the method returns true when that task's base
			// activity belongs to this package.
			List<ActivityManager.RunningTaskInfo> runningTaskInfos = activitymgr
					.getRunningTasks(1);
			if (runningTaskInfos != null && runningTaskInfos.size() > 0) {
				String TopActivityPackageName = runningTaskInfos.get(0).baseActivity
						.getPackageName();
				return TextUtils.equals(getPackageName(),
						TopActivityPackageName);
			}
		}
		return false;
	}

	public void onClick(View v) {
		StatAgent.onEvent(this, "click", getClass()
				.getSimpleName() + ">>>" + v.getId());
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		StatAgent.setDebugMode(false);
		StatAgent.setCatchUncaughtExceptions(true);
		StatAgent.setActivityDurationTrack(true);
		StatAgent.setSessionContinueMillis(1000);

		StatAgent.updateOnlineConfig(this);
	}

	@Override
	public void onMessageReceiverEventHandler(Intent intent) {
		try {
			ReceiveTask receiveTask = new ReceiveTask(this, intent);
			// submit throws if the pool has already been shut down, and the catch reports this
			// instead of letting the screen crash.
			executorService.submit(receiveTask);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onMsgReceiverEventHandler(Intent intent) {
	}

	@Override
	public void onPause() {
		super.onPause();
		StatAgent.onPageEnd(getClass().getSimpleName());
		StatAgent.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		StatAgent.onResume(this);
		StatAgent.onPageStart(getClass().getSimpleName());
		new PushServiceManager(this).start();
		// This flag is set by resetIsCurrentProcessPause when the app left the foreground, and the
		// unlock screen is then started on top of this one.
		if (SysPreferences.isSecurityAuthorized(getApplication())) {
			Intent intent = new Intent(AtyBaseLock.this,
					UnlockGesturePasswordActivity.class);
			startActivity(intent.setFlags(5));
		}
	}

	protected void onStop() {
		super.onStop();
		// 每次页面停止的时候，都去判断应用程序是否停止。
		resetIsCurrentProcessPause();
	}

	protected void resetIsCurrentProcessPause() {
		// The mapping is inverted: when this app's task is on top, the app is still in the
		// foreground, so no unlock is needed next time.
		if (isCurrentProcessPause()) {
			SysPreferences.setSecurityAuthorized(getApplicationContext(), false);
		} else {
			SysPreferences.setSecurityAuthorized(getApplicationContext(), true);
		}
	}

}
