/*
 * Opens a ProxyDialog prefilled with the activity's proxyNo and proxyContent each time the box
 * becomes checked. Confirm is wired to setProxyInfo and cancel to cancelChecked.
 */
package com.zentaria.iportal.activity;

import android.widget.CompoundButton;

import com.zentaria.iportal.view.ProxyDialog;

public class ProxyCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	final AtyVacateSubmit activity;

	protected ProxyCheckListener(AtyVacateSubmit activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking opens nothing and clears no proxy data.
		if(isChecked) {
			ProxyDialog dialog = new ProxyDialog(activity, activity.proxyNo, activity.proxyContent);
			dialog.setCallbacks(new ProxyConfirmCallback(this), new ProxyCancelCallback(this));
			dialog.show();
		}
	}

}
