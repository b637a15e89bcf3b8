package com.zentaria.iportal.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

/**
 * Plain HTTP GET requests. The body of a 200 answer is returned; any other status or a failure
 * gives null.
 */
public class HttpRequester {

	HttpClient httpClient = HttpClients.createDefault();

	public String requestString(String url) {
		try {
			return new HttpFetchTask(this, url).fetch();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Runs the request on the shared thread pool and waits for it.
	 */
	public static String requestStringAwait(String url) throws InterruptedException, ExecutionException {
		FutureTask<String> task = new FutureTask<String>(new HttpFetchTask(new HttpRequester(), url));
		ThreadPool.getThreadPool().execute(task);
		return task.get();
	}

	public Bitmap requestBitmap(String url) {
		try {
			HttpResponse response = httpClient.execute(new HttpGet(url));
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				EntityUtils.consume(response.getEntity());
				return null;
			}
			InputStream in = response.getEntity().getContent();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
