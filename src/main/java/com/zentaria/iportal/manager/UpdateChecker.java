/*
 * Starts the version check as soon as it is constructed and, when the server reports a newer
 * version code, shows the update dialog and records in preferences whether an update is needed.
 */
package com.zentaria.iportal.manager;

import android.content.Context;

import com.zentaria.iportal.bean.VersionInfo;
import com.zentaria.iportal.prefs.SysPreferences;
import com.zentaria.iportal.util.AppUtil;
import com.zentaria.iportal.view.UpdateDialog;

/**
 * 版本更新类
 * 主要处理更新的逻辑
 *
 */
public class UpdateChecker {
	private Context context;
	private UpdateDialog dialog;
	public UpdateChecker(Context context) {
		this.context=context;
		new UpdateCheckTask(this).execute();
	}
	final void showUpdate(VersionInfo info) {
		int versionCode=AppUtil.getVersionCode(context);
		// Strictly newer only: installed 12 against server 13 shows the dialog, 13 against 13 does
		// not. A failed local lookup gives 0, so any positive server code counts as newer.
		if(versionCode<info.getVersionCode()){
			dialog=new UpdateDialog(context);
			dialog.show();
			dialog.showNewVersion(info);
			// 有新版本，设置需要升级
			SysPreferences.setAppNeedUpdate(context, true);
		} else{
			// 没有新版本或版本一致，设置不需要升级
			SysPreferences.setAppNeedUpdate(context, false);
		}
	}
}
