/*
 * Runs the crash UI off the crashing thread: it saves the report first, then shows the dialog.
 */
package com.zentaria.iportal.manager;

import android.os.Looper;

import java.io.File;

class ReportThread extends Thread{
	final CrashHandler handler;
	private final String report;
	ReportThread(CrashHandler handler,String report){
		this.handler=handler;
		this.report=report;
	}
	@Override
	public void run() {
		// The dialog needs a Looper on this thread; loop then blocks so the dialog's button clicks
		// are delivered here.
		Looper.prepare();
		File file = handler.saveToFile(report);
		handler.showCrashDialog(handler.context, report, file);
		Looper.loop();
	}
}
