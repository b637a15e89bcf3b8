package com.zentaria.iportal.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * AtyWebView's loading states: 0 page started (loading view on, error view off), 1 progress in
 * arg1 (loading view off at 100), 2 page finished (page shown unless it failed), -1 error (error
 * view with its reload button instead of the page).
 */
class WebLoadingHandler extends Handler {

	final AtyWebView activity;

	WebLoadingHandler(AtyWebView activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.webView1 == null) {
			return;
		}
		switch (msg.what) {
		case AtyWebView.ONLOADINGSTART:
			activity.canshow = true;
			activity.loadingrl.setVisibility(View.VISIBLE);
			activity.aty_loading_error.setVisibility(View.GONE);
			break;
		case AtyWebView.ONLOADING:
			if (msg.arg1 >= 100) {
				activity.loadingrl.setVisibility(View.GONE);
			}
			break;
		case AtyWebView.ONLOADINGFINISH:
			activity.loadingrl.setVisibility(View.GONE);
			if (activity.canshow) {
				activity.webView1.setVisibility(View.VISIBLE);
				activity.aty_loading_error.setVisibility(View.GONE);
			}
			break;
		case AtyWebView.ONRECEIVEDERROR:
			activity.canshow = false;
			activity.loadingrl.setVisibility(View.GONE);
			activity.webView1.setVisibility(View.GONE);
			activity.aty_loading_error.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
}
