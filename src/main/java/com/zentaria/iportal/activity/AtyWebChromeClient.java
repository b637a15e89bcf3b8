/*
 * Turns WebView progress callbacks into handler messages, so WebLoadingHandler updates
 * AtyWebView's loading view on the main thread and hides it once arg1 reaches 100.
 */
package com.zentaria.iportal.activity;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Reports the loading progress (0 to 100) to AtyWebView's handler as message 1.
 */
class AtyWebChromeClient extends WebChromeClient {

	final AtyWebView activity;

	AtyWebChromeClient(AtyWebView activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		Message message = activity.handler.obtainMessage();
		message.what = AtyWebView.ONLOADING;
		message.arg1 = newProgress;
		activity.handler.sendMessage(message);
	}
}
