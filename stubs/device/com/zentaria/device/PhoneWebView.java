/*
 * Part of the device stand-in: the phone's web view engine (a Robolectric shadow of WebView, set in
 * robolectric.properties). Robolectric's own WebView loads nothing; this one fetches the page over
 * HTTP as the phone's browser engine does, tells the app's WebViewClient and WebChromeClient
 * (started, progress, finished, or an error when the phone has no network or the host does not
 * answer), keeps the history that back walks, and lets the user tap a link by its text.
 */
package com.zentaria.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

@Implements(WebView.class)
public class PhoneWebView extends ShadowWebView {

	private static final Pattern LINK = Pattern.compile("<a href=\"([^\"]*)\">([^<]*)</a>");

	@RealObject
	private WebView view;
	/** The page shown now, as HTML; null while none has loaded. */
	private String html;

	@Implementation
	protected void loadUrl(String url) {
		String before = getUrl();
		super.loadUrl(url);
		if (!url.equals(before)) {
			pushEntryToHistory(url);
		}
		open(url);
	}

	@Implementation
	protected void goBack() {
		boolean back = canGoBack();
		super.goBack();
		if (back) {
			open(getUrl());
		}
	}

	/** The page's text, its links in brackets; null before a page has loaded. */
	public String text() {
		return html == null ? null : LINK.matcher(html).replaceAll("[$2]").replaceAll("<[^>]*>", " ")
				.replaceAll("\\s+", " ").trim();
	}

	/** The address of the page's link showing this text, or null. */
	public String link(String text) {
		Matcher link = LINK.matcher(html == null ? "" : html);
		while (link.find()) {
			if (link.group(2).equals(text)) {
				return URI.create(getUrl()).resolve(link.group(1)).toString();
			}
		}
		return null;
	}

	/** Taps the page's link showing this text, as the user's finger does. */
	public void tapLink(String text) {
		String url = link(text);
		WebViewClient client = getWebViewClient();
		if (url != null && (client == null || !client.shouldOverrideUrlLoading(view, url))) {
			view.loadUrl(url);
		}
	}

	private void open(final String url) {
		final WebViewClient client = getWebViewClient() != null ? getWebViewClient() : new WebViewClient();
		final String page = fetch(url);
		Handler main = new Handler(Looper.getMainLooper());
		main.post(() -> client.onPageStarted(view, url, null));
		// The page arrives a moment later, as over a network.
		main.postDelayed(() -> {
			if (page == null) {
				client.onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", url);
			}
			html = page;
			if (getWebChromeClient() != null) {
				getWebChromeClient().onProgressChanged(view, 100);
			}
			client.onPageFinished(view, url);
		}, 300);
	}

	/** The page's HTML (an HTTP error's too), or null when it cannot be reached. */
	private String fetch(String url) {
		ConnectivityManager net = (ConnectivityManager) view.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (net.getActiveNetworkInfo() == null || !net.getActiveNetworkInfo().isConnected()) {
			return null;
		}
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			in.transferTo(body);
			in.close();
			return body.toString(StandardCharsets.UTF_8.name());
		} catch (Exception e) {
			return null;
		}
	}
}
