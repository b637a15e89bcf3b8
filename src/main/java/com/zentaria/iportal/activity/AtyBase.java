/*
 * Serves as the base activity for the app. Each instance registers with the App singleton on
 * create and unregisters on finish. It gets a three-thread pool for background work and exposes
 * network, user and refresh state from App. On destroy it calls onmygc, which shuts the pool down
 * unless a subclass overrides it without calling super, and then requests a garbage collection.
 */
package com.zentaria.iportal.activity;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;

import com.zentaria.iportal.app.App;
import com.zentaria.iportal.bean.UserBaseInfoResult;
import com.zentaria.iportal.manager.NetworkUtil;
import com.zentaria.iportal.util.LogUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Activity基类
 * 
 * 
 */
public abstract class AtyBase extends FragmentActivity {

	protected static final int ONMESSAGE_RECEIVERHANDLER_FLAG = 0;
	private static final int DEFAULT_THREAD_SIZE = 3;

	/**
	 * Created at construction and recreated in onCreate if it was shut down, so a subclass can
	 * submit work from onCreate onward.
	 */
	protected ExecutorService executorService = Executors
			.newFixedThreadPool(DEFAULT_THREAD_SIZE);

	protected ActivityManager activitymgr;
	private boolean userInfoHasChanged = false;

	public App app;

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#finish()
	 */
	@Override
	public void finish() {
		super.finish();
		// Runs only when finish is called, so an activity that the system destroys without finish
		// stays in App's list.
		app.removeActivity(this);
	}

	/**
	 * Newer systems inflate a layout's fragment tags through this four-argument form; the support
	 * library makes its own fragments in the three-argument one.
	 */
	@Override
	public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
		if ("fragment".equals(name)) {
			return onCreateView(name, context, attrs);
		}
		return super.onCreateView(parent, name, context, attrs);
	}

	public boolean getNetworkstate() {
		return NetworkUtil.isNetworkAvailable(this);
	}

	public String getSysUserID() {
		return this.app.getEmpNo();
	}

	public UserBaseInfoResult getUserInfo() {
		return this.app.getUserInfo();
	}

	public boolean isUserInfoHasChanged() {
		return this.userInfoHasChanged;
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = App.getInstance();
		app.addActivity(this);
		// Copies App's refresh flag once at creation; later changes in App are not seen here
		// unless setUserInfoHasChanged is called.
		this.userInfoHasChanged = app.isNeedsRefresh();
		activitymgr = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		if (executorService == null || executorService.isShutdown()
				|| executorService.isTerminated()) {
			executorService = Executors.newFixedThreadPool(DEFAULT_THREAD_SIZE);
		}
	}

	protected void onDestroy() {
		super.onDestroy();
		onmygc();
		// 清理一下
		System.gc();
		LogUtils.logClassDebug(getClass(), "-----"+"onDestroy");
	}

	public void onMessageReceiverEventHandler(Intent intent) {
	}

	public void onNetworkChangeEventHandler(Intent intent, boolean networkstate) {
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	protected void onStop() {
		super.onStop();
	}

	public void onmygc() {
		// Shuts down the pool so it accepts no new tasks while queued ones may finish. AtyAbout
		// and AtyFeedBack override onmygc with empty bodies, so their pools keep running.
		if (!executorService.isShutdown() || executorService.isTerminated()) {
			executorService.shutdown();
		}
	}

	public void setUserInfoHasChanged(boolean changed) {
		this.userInfoHasChanged = changed;
	}
}
