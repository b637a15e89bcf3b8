package com.zentaria.iportal.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zentaria.iportal.bean.AppNewsBean;
import com.zentaria.iportal.util.PortalApi;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background service. Each start fetches the news of the logged-in user and broadcasts them with
 * the action com.zentaria.iportal.requestNewsAction and the extra APPNEWS_BEAN.
 */
public class IportalService extends Service {

	public static final String ACTION_REQUEST_NEWS = "com.zentaria.iportal.requestNewsAction";

	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		executor.submit(new Runnable() {
			@Override
			public void run() {
				AppNewsBean news = new PortalApi().getNewsInfo();
				if (news != null) {
					sendBroadcast(new Intent(ACTION_REQUEST_NEWS).setPackage(getPackageName())
							.putExtra("APPNEWS_BEAN", news));
				}
			}
		});
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		executor.shutdown();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
