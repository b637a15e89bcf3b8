package com.zentaria.iportal.activity;

import com.zentaria.iportal.view.SimpleCallback;

/**
 * Dialog cancel calls cancelChecked on the owning activity.
 */
class ProxyCancelCallback implements SimpleCallback {
	
	final ProxyCheckListener owner;

	ProxyCancelCallback(ProxyCheckListener owner) {
		this.owner = owner;
	}
	
	@Override
    public void onAction() {
		owner.activity.cancelChecked();
    }
}
