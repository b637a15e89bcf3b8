/*
 * Sends page events to AtyWebView's handler, where WebLoadingHandler changes the views. An error
 * clears canshow, so a finish message that follows keeps the page hidden and the error view shown.
 */
package com.zentaria.iportal.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links inside AtyWebView and reports the page's start (0), end (2) and failure (-1) to its
 * handler.
 */
class AtyWebViewClient extends WebViewClient {

	final AtyWebView activity;

	AtyWebViewClient(AtyWebView activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the url in this same view and returning true keeps navigation inside this
		// WebView instead of handing it to another app.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.handler.sendEmptyMessage(AtyWebView.ONLOADINGSTART);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.handler.sendEmptyMessage(AtyWebView.ONLOADINGFINISH);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		activity.handler.sendEmptyMessage(AtyWebView.ONRECEIVEDERROR);
	}
}
