/*
 * When the proxy dialog is cancelled, this tells the AtyVacateSubmit behind the owning listener to
 * run cancelChecked.
 */
package com.zentaria.iportal.activity;

import com.zentaria.iportal.view.ProxyCancelListener;

class ProxyCancelCallback implements ProxyCancelListener {
	
	final ProxyCheckListener owner;

	ProxyCancelCallback(ProxyCheckListener owner) {
		this.owner = owner;
	}
	
	@Override
    public void onCancel() {
		owner.activity.cancelChecked();
    }
}
