package com.zentaria.iportal.jni;

/**
 * Gives the portal's address and the AES key. They once came from a native library; here they are
 * two settings, the Java system properties iportal.url and iportal.key. Unset, each getter gives null.
 */
public class JniManager {

	private static JniManager instance;

	public static synchronized JniManager getInstance() {
		if (instance == null) {
			instance = new JniManager();
		}
		return instance;
	}

	public String getCommonUrl() {
		return System.getProperty("iportal.url");
	}

	public String getAesKey() {
		return System.getProperty("iportal.key");
	}
}
