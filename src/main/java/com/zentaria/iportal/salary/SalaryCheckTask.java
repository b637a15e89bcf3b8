/*
 * Runs the salary password check on a worker thread and turns the result into a message for
 * SalaryLoginHandler, which acts on it on the thread that built the login activity.
 */
package com.zentaria.iportal.salary;

import com.zentaria.iportal.bean.ProfileResult;
import com.zentaria.iportal.util.PortalApi;

import java.util.List;

class SalaryCheckTask implements Runnable {
	final SalaryPwdLoginActivity activity;
	private final PortalApi salaryService;
	private final String requestUrl;

	SalaryCheckTask(SalaryPwdLoginActivity activity, PortalApi salaryService, String requestUrl) {
		this.activity = activity;
		this.salaryService = salaryService;
		this.requestUrl = requestUrl;
	}

	@Override
	public void run() {
		List<ProfileResult> salaryList = salaryService.loginByKouLing(requestUrl);
		// Only the first result's code decides: "1" sends message 1 and anything else sends 2,
		// both carrying the whole list, while an empty list sends 9 with no payload.
		if(salaryList.size()>0){
			if(salaryList.get(0).getResultCode().equals("1")){
				activity.handler.sendMessage( activity.handler.obtainMessage(1, salaryList));	
			}else{
				activity.handler.sendMessage( activity.handler.obtainMessage(2, salaryList));	
			}
		}else{
			activity.handler.sendMessage( activity.handler.obtainMessage(9)); 
		}
		
	}
}
