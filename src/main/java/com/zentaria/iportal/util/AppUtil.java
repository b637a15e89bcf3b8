/*
 * Static helpers that gather device and app details and run them through Crypto.encrypt, plus
 * version lookups and small error and toast helpers. Each encrypting helper returns its plain
 * input unchanged when encryption throws.
 */
package com.zentaria.iportal.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.Toast;

import com.zentaria.iportal.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * 公共的静态工具方法
 *
 */
public class AppUtil {

	@SuppressLint("SimpleDateFormat")
	public static String getEncryptedTime() {
		// Formats the current time with a new formatter on each call, then encrypts it; on failure
		// the plain timestamp is returned.
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());
		String str = formatter.format(curDate);
		try {
			str = Crypto.encrypt(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * 取出手机的UUID
	 * @param context Context
	 * @return 编码后的手机UUID信息
	 */
	public static String getDeviceUuid(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		final String tmDevice, tmSerial, androidId;
		// Concatenating with an empty string turns a null id into the text null, so hashCode below
		// never sees null.
		tmDevice = "" + tm.getDeviceId();
		tmSerial = "" + tm.getSimSerialNumber();
		String bid = Build.MODEL; // 获取设备型号
		String sysVer = android.os.Build.VERSION.RELEASE; // 获取系统版本
		String MobileTel = tm.getLine1Number();// 获取本机号码
		androidId = ""
				+ android.provider.Settings.Secure.getString(
						context.getContentResolver(),
						android.provider.Settings.Secure.ANDROID_ID);

		// The high half of the UUID comes from the Android id's hash; the low half puts the device
		// id hash in its upper 32 bits and combines it by OR with the SIM serial hash.
		UUID deviceUuid = new UUID(androidId.hashCode(),
				((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
		String uuid = deviceUuid.toString();
		// Plain form is
		// version:<release>;model:<model>;platform:Android;MobileNo:<number>;uuid:<uuid>, logged
		// before it is encrypted.
		String str = "version:" + sysVer + ";model:" + bid + ";platform:"
				+ "Android" + ";MobileNo:" + MobileTel + ";uuid:" + uuid;

		try {
			LogUtils.logDebugTag("设备的deviceId为", str);
			str = Crypto.encrypt(str);
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		return str;
	}

	/**
	 * Same UUID derivation as getDeviceUuid, but only the encrypted UUID string is returned, so
	 * both agree for one device.
	 */
	public static String getDeviceUuidHash(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		final String tmDevice, tmSerial, androidId;
		tmDevice = "" + tm.getDeviceId();
		tmSerial = "" + tm.getSimSerialNumber();
		androidId = ""
				+ android.provider.Settings.Secure.getString(
						context.getContentResolver(),
						android.provider.Settings.Secure.ANDROID_ID);

		UUID deviceUuid = new UUID(androidId.hashCode(),
				((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
		String uuid = deviceUuid.toString();

		try {
			uuid = Crypto.encrypt(uuid);
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		return uuid;
	}

	public static String getEncryptedModel(Context context) {
		String str = Build.MODEL; // 获取设备型号
		try {
			str = Crypto.encrypt(str);
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		return str;
	}

	/**
	 * 获取当前app的版本名
	 *
	 * @param context
	 * @return
	 */
	public static String getVersionName(Context context) {
		// Returns an empty string if the package lookup fails.
		String appName = "";
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo packageInfo = pm.getPackageInfo(
					context.getPackageName(), 0);
			LogUtils.logDebugTag("AppUtil", packageInfo.versionName);
			appName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return appName;
	}

	public static int getVersionCode(Context context) {
		// Returns 0 if the package lookup fails; UpdateChecker then treats any positive server
		// code as newer.
		int appCode = 0;
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo packageInfo = pm.getPackageInfo(
					context.getPackageName(), 0);
			LogUtils.logDebugTag("AppUtil", "" + packageInfo.versionCode);
			appCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return appCode;
	}

	/**
	 * 在setError详情
	 *
	 * @param errorMsg  错误提示文字
	 * @param errorView 错误显示控件
	 */
	public static void showError(String errorMsg, EditText errorView) {
		int color = errorView.getResources().getColor(R.color.app_text_key);
		ForegroundColorSpan fgcspan = new ForegroundColorSpan(color);
		SpannableStringBuilder ssbuilder = new SpannableStringBuilder(errorMsg);
		// The span covers the whole message, coloring every character with app_text_key.
		ssbuilder.setSpan(fgcspan, 0, errorMsg.length(), 0);
		// 设置焦点在错误处，并显示错误
		errorView.requestFocus();
		errorView.setError(ssbuilder);
	}
	
	public static void showToast(Context context,String msg){
        Toast.makeText(context, msg, 2).show(); 
	}

	public static String encryptString(String src) {
		// A null input is encrypted as the empty string, so null and empty give the same result.
		if(src==null)
			src="";
		String str = src;
		try {
			str = Crypto.encrypt(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

}
