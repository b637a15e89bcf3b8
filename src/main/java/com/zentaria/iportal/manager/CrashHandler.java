/*
 * Installs itself in init as the process-wide handler for uncaught exceptions, then turns each
 * throwable into a text report of app version, device, MAC, user and stack data. The report goes
 * to a new ReportThread, which saves it through saveToFile and shows the dialog from
 * showCrashDialog, whose buttons either send the report or exit. Until init stores a context,
 * handleException declines and the previous handler gets the exception.
 */
package com.zentaria.iportal.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.view.WindowManager;

import com.zentaria.iportal.R;
import com.zentaria.iportal.app.App;
import com.zentaria.iportal.prefs.DataCleaner;
import com.zentaria.iportal.prefs.SysPreferences;
import com.zentaria.iportal.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static CrashHandler instance;
	private Thread.UncaughtExceptionHandler defaultHandler;
	/**
	 * Set by init and read by the listeners and ReportRunnable for toasts, preferences and the
	 * dialog.
	 */
	Context context;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	/**
	 * 格式化异常消息
	 *
	 * @param context
	 * @param ex
	 * @return
	 */
	private String buildReport(Context context, Throwable ex) {
		// Never null: a failed lookup yields an empty PackageInfo, so the version line then reads
		// Version: null(0).
		PackageInfo pi = getPackageInfo(context);
		StringBuffer sb = new StringBuffer();

		sb.append("Version: " + pi.versionName + "(" + pi.versionCode + ")\n");
		sb.append("Android: " + android.os.Build.VERSION.RELEASE + "("
				+ android.os.Build.MODEL + ")\n");
		sb.append("Manufacturer: " + android.os.Build.MANUFACTURER + "\n");
		// Reads the MAC through the field set by init, not the parameter; handleException passes
		// that same field, so both are one object.
		sb.append("Mac: " + getMacAddress(this.context) + "\n");

		sb.append("Exception: " + ex.getMessage() + "\n");
		sb.append("UserID : " + SysPreferences.getUserId(context) + "\n");
		sb.append("TEL1: " + App.getInstance().getUserInfo().getMobileTEL()
				+ "TEL2: " + App.getInstance().getUserInfo().getOfficeTEL()
				+ "TEL3: " + App.getInstance().getUserInfo().getShortTEL()
				+ "\n");
		// Only the frames of ex itself are written, one per line; frames of any cause are not
		// included.
		StackTraceElement[] stack = ex.getStackTrace();
		for (int i = 0; i < stack.length; i++) {
			sb.append(stack[i].toString() + "\n");
		}
		return sb.toString();
	}

	final void showCrashDialog(Context context, String report, final File file) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setTitle(R.string.crash_title);
		builder.setMessage(R.string.crash_message);

		builder.setPositiveButton(R.string.crash_report, new ReportClickListener(this,
				report));
		builder.setNegativeButton(R.string.crash_exit, new ExitClickListener(this));
		AlertDialog dialog = builder.create();
		// A system alert window lets the dialog appear without an activity, since this runs on
		// ReportThread rather than on a screen.
		dialog.getWindow().setType(
				WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		dialog.show();
	}

	/**
	 * 获取MAC地址
	 *
	 * @param context
	 * @return
	 */
	public static String getMacAddress(Context context) {
		WifiManager wifi = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		return wifi.getConnectionInfo().getMacAddress();
	}

	/**
	 * 获取包信息
	 *
	 * @param context
	 * @return
	 */
	private PackageInfo getPackageInfo(Context context) {
		PackageManager pm = context.getPackageManager();
		PackageInfo pi = null;
		try {
			pi = pm.getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			System.out.println("getPackageInfo err = " + e.getMessage());
		}
		return pi == null ? new PackageInfo() : pi;
	}

	/**
	 * 保存本地文件
	 *
	 * @param report
	 * @return
	 */
	public File saveToFile(String report) {
		String timestamp = System.currentTimeMillis() + "";
		String fileName = "crash-" + timestamp + ".txt";
		// Nothing is written and null is returned when external storage is not mounted.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			try {
				String path = DataCleaner.getSdCardPath() + "/Iportal/.crashlog/";
				File dir = new File(path);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				File file = new File(dir, fileName);
				// Closed in finally; a failed write lands in the outer catch, which returns null.
				FileOutputStream fos = new FileOutputStream(file);
				try {
					fos.write(report.getBytes());
				} finally {
					fos.close();
				}
				return file;
			} catch (Exception e) {
				System.out.println("save2File error:" + e.getMessage());
			}
		}
		return null;
	}

	public void init(Context context) {
		this.context = context;
		// The previous handler is kept before being replaced, so uncaughtException can still
		// delegate to it.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	public boolean handleException(Throwable ex) {
		if (ex == null || context == null) {
			return false;
		}
		String report = buildReport(context, ex);
		try {
			// Saving and the dialog run on a new thread with its own Looper; the crashing thread
			// returns without calling the previous handler.
			new ReportThread(this, report).start();
		} catch (Exception e) {
			LogUtils.logClassDebug(this.getClass(), e.getMessage());
		}
		return true;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// The previous handler runs only when handleException declined, that is for a null
		// throwable or before init.
		if (!handleException(ex) && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}

}
