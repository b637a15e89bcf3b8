package com.zentaria.iportal.lock;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 手势密码管理：保存、校验和清除手势密码。
 * 手势是按顺序连接的圆点编号（1-9）组成的字符串，例如 "1235"。
 * 存在自己的preferences文件里，所以SysPreferences.clearPreferences不会清掉它，注销时由reset()清除。
 */
public class LockManager {

	private static final String PREFS_NAME = "LOCK_SHAREDPREF";
	private static final String KEY_PATTERN = "LOCK_PATTERN";

	private final SharedPreferences prefs;

	public LockManager(Context context) {
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 是否已经设置过手势密码
	 */
	public boolean savedPatternExists() {
		return !TextUtils.isEmpty(prefs.getString(KEY_PATTERN, ""));
	}

	/**
	 * 保存手势密码（覆盖旧的）
	 */
	public void saveLockPattern(String pattern) {
		prefs.edit().putString(KEY_PATTERN, pattern).commit();
	}

	/**
	 * 校验手势密码，没有保存过手势时总是false
	 */
	public boolean checkPattern(String pattern) {
		String saved = prefs.getString(KEY_PATTERN, "");
		return !TextUtils.isEmpty(saved) && saved.equals(pattern);
	}

	/**
	 * 清除手势密码
	 */
	public void reset() {
		prefs.edit().remove(KEY_PATTERN).commit();
	}
}
