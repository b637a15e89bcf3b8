package com.zentaria.iportal.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.zentaria.iportal.bean.AppNewsBean;
import com.zentaria.iportal.util.PortalApi;

/**
 * FrgHome's own fetch of the news (GANSCOM). The result reaches the home page the same way as
 * the service's broadcast: an intent carrying it under "APPNEWS_BEAN". A failed fetch hands on
 * null, which hides the news.
 */
class GetAppNewsTask extends AsyncTask<String, Void, AppNewsBean> {

	final FrgHome fragment;

	GetAppNewsTask(FrgHome fragment) {
		this.fragment = fragment;
	}

	@Override
	protected AppNewsBean doInBackground(String... params) {
		return new PortalApi().getNewsInfo();
	}

	@Override
	protected void onPostExecute(AppNewsBean result) {
		// The fragment may have lost its views meanwhile.
		if (fragment.getActivity() == null || fragment.rootView == null) {
			return;
		}
		Intent intent = new Intent("com.zentaria.iportal.requestNewsAction");
		intent.putExtra("APPNEWS_BEAN", result);
		fragment.onMessageReceived(intent);
	}
}
