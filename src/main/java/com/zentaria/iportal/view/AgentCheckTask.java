/*
 * Looks up the name for an agent number off the main thread and writes the result back into the
 * owning ProxyDialog: it shows the name, or clears both fields on a miss.
 */
package com.zentaria.iportal.view;

import android.os.AsyncTask;

import com.zentaria.iportal.util.AppUtil;
import com.zentaria.iportal.util.PortalApi;

/**
 * @类名：AgentCheckTask
 * @Description：校验代理人工号信息异步任务
 */
public class AgentCheckTask extends AsyncTask<String,Void,String>{

	final ProxyDialog host;

	protected AgentCheckTask(ProxyDialog host) {
		this.host = host;
	}

	@Override
	protected String doInBackground(String... params) {
		return new PortalApi().getEmpName(params[0]);

	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// A reply of "N" means there is no match, so the number field is cleared and the user
		// types it again.
		if(result.equals("N")){
			AppUtil.showToast(host.context, "代理人工号输入有误，请重新输入");
			host.agentNoInput.setText("");
			host.agentNameText.setText("");
		}else{
			host.agentNameText.setText(result);
		}
	}
}
