/*
 * A splash activity. onCreate starts a thread that stores the network state, a thread that opens
 * AtyWelcomePager after a delay and finishes this screen, and the background IportalService. It
 * also holds shortcut helpers that broadcast the launcher's install-shortcut intent.
 * hasInstallShortcut queries the launcher's favourites provider by app name, so createShotCut adds
 * a shortcut only when none is found. onCreate calls none of the shortcut methods.
 */
package com.zentaria.iportal.welcomepager;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.zentaria.iportal.R;
import com.zentaria.iportal.activity.AtyBase;
import com.zentaria.iportal.service.IportalService;
import com.zentaria.iportal.util.LogUtils;

public class WelcomeFirstPager extends AtyBase {

    /**
	 * 添加快捷图标到桌面
	 */
	private void addShortcut() {
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME,getString(R.string.sys_app_name));//快捷方式的名称
		// Setting duplicate to false asks the launcher not to add a second shortcut with the same
		// name.
		shortcut.putExtra("duplicate", false);
		// 创建一个Intent
		Intent intent = new Intent(this, getClass());
		intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
		// 设置快捷方式的图标
		Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource
				.fromContext(WelcomeFirstPager.this, R.drawable.icon);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
		sendBroadcast(shortcut);
	}

	/**
	 * 检测网络连接状态
	 */
	private void checkNetworkState() {
		new Thread(new NetworkCheckRunnable(this)).start();
	}


	/**
	 * 是否已经添加快捷方式
	 */
	private boolean hasInstallShortcut() {
		boolean hasInstall = false;
		// The launcher2 provider is queried first. A null cursor means the provider is absent or
		// could not be queried, and that triggers the retry against the older authority.
		Uri CONTENT_URI = Uri.parse("content://com.android.launcher2.settings/favorites?notify=true");
		Cursor cursor = getContentResolver().query(CONTENT_URI,new String[] { "_id","title","iconResource" }, "title=?",
		new String[] { getString(R.string.sys_app_name) }, null);
		// 查询失败时再查询一次, in the older launcher's provider
		if(cursor==null){
			CONTENT_URI = Uri.parse("content://com.android.launcher.settings/favorites?notify=true");
			cursor = getContentResolver().query(  CONTENT_URI,new String[] { "_id","title","iconResource" }, "title=?",
			new String[] { getString(R.string.sys_app_name) }, null);
		}
		// The result is false when no row matches the app name or when both queries return null.
		if (cursor != null && cursor.getCount() > 0) {
			hasInstall = true;
		}
		// The cursor is closed on every path where one was obtained.
		if (cursor != null) {
			cursor.close();
		}
		return hasInstall;
	}

	/**
	 * 初始化进程，启动后台服务
	 */
	private void initProcess() {
		Intent service = new Intent(WelcomeFirstPager.this, IportalService.class);
		// The service is started on every create of the splash, alongside the delayed start.
		startService(service);
	}


    @Override
	public void onmygc() {
	}

    /**
     * 延迟启动新界面
     */
    private void startPager() {
        Intent intent = new Intent();
        // The thread sleeps 1500 ms, then opens AtyWelcomePager with this empty intent unless this
        // activity is already finishing.
        new Thread(new DelayedStartRunnable(this, intent)).start();
    }

	/**
	 *
	 * 创建快捷方式
	 */
	public void createShortCut(Activity activity, String className, String shortCutText, int applogo) {
		// Uses the preferences file CreateShortcut with mode 0 (private). The create flag is
		// written after the broadcast, but nothing in these files reads it.
		SharedPreferences settings = activity.getSharedPreferences("CreateShortcut", 0);
		ComponentName componentName = new ComponentName(activity.getApplicationContext(), className);
		// The shortcut launches className through ACTION_MAIN, and a copy of that intent is
		// attached as the shortcut target.
		Intent intent = new Intent(Intent.ACTION_MAIN).setComponent(componentName);
		Intent myintent = new Intent(intent);

		Intent shortcut = new Intent();
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, myintent);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortCutText);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(activity, applogo));
		shortcut.putExtra("duplicate", false);
		shortcut.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		activity.sendBroadcast(shortcut);

		settings.edit().putString("create", "yes").commit();//标志是否已经创建
	}

	/**
	 * 创建快捷方式
	 */
	public void createShotCut() {
		// hasInstallShortcut runs twice, once for the log and once for the decision, and each run
		// does its own provider query.
		LogUtils.logDebugTag("快捷方式否创建", "" + hasInstallShortcut());
		if (!hasInstallShortcut()) {
			addShortcut();
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_first_pager_layout);
		// The network check and the delayed start run on separate threads, and nothing waits for
		// the network thread before the next screen opens.
		checkNetworkState();
		startPager();
		initProcess();
	}

}
