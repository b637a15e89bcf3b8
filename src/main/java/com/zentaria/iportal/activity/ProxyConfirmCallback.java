/*
 * Passes the two values confirmed in the proxy dialog, in the same order, to
 * AtyVacateSubmit.setProxyInfo through the owning listener.
 */
package com.zentaria.iportal.activity;

import com.zentaria.iportal.view.ProxyInfoCallback;

class ProxyConfirmCallback implements ProxyInfoCallback {
	
	final ProxyCheckListener owner;

	ProxyConfirmCallback(ProxyCheckListener owner) {
		this.owner = owner;
	}
	
	@Override
    public void onResult(String param1, String param2) {
		owner.activity.setProxyInfo(param1,  param2);
    }

}
