/*
 * Fetches the server's VersionInfo in the background through PortalApi and, back on the UI thread,
 * passes a non-null result to UpdateChecker.showUpdate.
 */
package com.zentaria.iportal.manager;

import android.os.AsyncTask;

import com.zentaria.iportal.bean.VersionInfo;
import com.zentaria.iportal.util.LogUtils;
import com.zentaria.iportal.util.PortalApi;

/**
 * 版本更新异步任务类 
 *
 */
public class UpdateCheckTask extends AsyncTask<Void,Void,VersionInfo>{

	final UpdateChecker owner;

	protected UpdateCheckTask(UpdateChecker owner) {
		this.owner=owner;
	}
	protected VersionInfo fetchUpdate(Void... params){	
		return new PortalApi().getVersionInfo();
	}
	protected void handleResult(VersionInfo result){
		super.onPostExecute(result);
		// A null result is dropped without a call to showUpdate, leaving the stored update flag
		// unchanged.
		if(result!=null){
			owner.showUpdate(result);
			LogUtils.logClassDebug(getClass(), result.toString());
		}
		
	}
	@Override
	protected VersionInfo doInBackground(Void... params) {
		return fetchUpdate(params);
	}
	@Override
	protected void onPostExecute(VersionInfo result) {
		handleResult(result);
	}
}
