package com.zentaria.iportal.prefs;

import android.os.Environment;

import java.io.File;

/**
 * The app keeps its files in an "Iportal" folder on the external storage: head icons, crash logs
 * and downloaded updates. Each path getter makes sure that folder exists.
 */
public class DataCleaner {

	private static final String APP_FOLDER = "Iportal";

	public static String getSdCardPath() {
		File root = Environment.getExternalStorageDirectory();
		new File(root, APP_FOLDER).mkdirs();
		return root.getPath();
	}

	/**
	 * The head icons are saved in the app folder's .headicon folder, made here.
	 */
	public static String getStoragePath() {
		String path = getSdCardPath();
		new File(path, APP_FOLDER + "/.headicon").mkdirs();
		return path;
	}

	public static String getRootPath() {
		return getSdCardPath();
	}

	/**
	 * Deletes everything in the app's folder, the folder itself staying.
	 */
	public static void clear() {
		deleteContents(new File(getSdCardPath(), APP_FOLDER));
	}

	private static void deleteContents(File dir) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				deleteContents(file);
			}
			file.delete();
		}
	}
}
