/*
 * Sends a crash report on its own thread by building an error-report URL from the stored user id,
 * a fixed title and the report text, then passing it to PortalApi.insertMessage.
 */
package com.zentaria.iportal.manager;

import com.zentaria.iportal.prefs.SysPreferences;
import com.zentaria.iportal.util.PortalApi;
import com.zentaria.iportal.util.UrlBuilder;

class ReportRunnable implements Runnable{
	final CrashHandler handler;
	private String report;
	
	public ReportRunnable(CrashHandler handler,String report) {
		this.handler=handler;
		this.report=report;
	}
	
	@Override
	public void run() {		
		new PortalApi().insertMessage(UrlBuilder.buildErrorReportUrl(SysPreferences.getUserId(handler.context), 
						"Iportal error Report", report));
	}
}
