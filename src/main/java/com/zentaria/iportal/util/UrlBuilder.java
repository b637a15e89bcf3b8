/*
 * Builds two request URLs on the AppFrame/AppFrame.svc root, which is derived once at class load
 * from the JniManager base URL. Caller values pass through Crypto.encrypt and then
 * URLEncoder.encode before being placed into the query.
 */
package com.zentaria.iportal.util;

import com.zentaria.iportal.jni.JniManager;

import java.net.URLEncoder;

public class UrlBuilder {
	
	static JniManager jniManager = JniManager.getInstance();
	
	private static final String baseUrl = jniManager.getCommonUrl();
	
	private static final String serviceUrl = new StringBuilder(String.valueOf(baseUrl)).append("AppFrame/AppFrame.svc/").toString();

	public static String buildUsdcomUrl(String userno, String userpwd) {
		StringBuilder sb = new StringBuilder(serviceUrl);

		// Any exception leaves the builder holding whatever was appended before it, so a partial
		// URL is returned rather than null. Each argument is computed only after the preceding
		// appends have run, so if encrypting userpwd throws, the result ends at &s6=.
		try {
			sb.append("USDCOM").append("?s1=").append("2").append("&s2=").append("CDTFRAME")
					.append("&s3=").append("FRAME_SECRET_KEY").append("&s4=").append("Android").append("&s5=")
					.append(URLEncoder.encode(Crypto.encrypt(userno))).append("&s6=")
					.append(URLEncoder.encode(Crypto.encrypt(userpwd))).append("&s7=").append("2");
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.logClassDebug(UrlBuilder.class, e.getMessage());
		}

		return sb.toString();
	}

	/**
	 * Same pattern, with three encrypted values in s4 to s6; s7 is Android, and s8 and s9 are
	 * fixed. A failure while encrypting report returns a URL ending at &s6=.
	 */
	public static String buildErrorReportUrl(String userno, String title, String report) {
		StringBuilder sb = new StringBuilder(serviceUrl);

		try {
			sb.append("IAECOM").append("?s1=").append("2").append("&s2=").append("CDTFRAME")
					.append("&s3=").append("FRAME_SECRET_KEY").append("&s4=")
					.append(URLEncoder.encode(Crypto.encrypt(userno))).append("&s5=")
					.append(URLEncoder.encode(Crypto.encrypt(title))).append("&s6=")
					.append(URLEncoder.encode(Crypto.encrypt(report))).append("&s7=").append("Android")
					.append("&s8=").append("2").append("&s9=").append("2");
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.logClassDebug(UrlBuilder.class, e.getMessage());
		}

		return sb.toString();
	}
}
