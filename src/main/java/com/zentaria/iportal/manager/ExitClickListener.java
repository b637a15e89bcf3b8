/*
 * Negative button of the crash dialog: closes it, asks App to exit, then ends the process.
 */
package com.zentaria.iportal.manager;

import android.content.DialogInterface;

import com.zentaria.iportal.app.App;

class ExitClickListener implements DialogInterface.OnClickListener{

	final CrashHandler handler;
	
	ExitClickListener(CrashHandler handler){
		this.handler=handler;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		App.getInstance().exitApp();
		android.os.Process.killProcess(android.os.Process.myPid());
		// Reached only if killProcess returns; exits with status 1.
		System.exit(1);
	}
}
