/*
 * Confirmation callback for logging out. On confirm, a connected device runs the activity's logout
 * request, and an offline one is passed to the network change handler with the current intent and
 * network state. Cancel does nothing.
 */
package com.zentaria.iportal.activity;

import com.zentaria.iportal.view.ConfirmCallback;

class SettingLogoutListener implements ConfirmCallback {
    
    final AtySetting activity;
    
    SettingLogoutListener(AtySetting activity) {
        this.activity=activity;
    }
    
    @Override
    public void onConfirm() {
        if (activity.getNetworkstate()) {
            activity.userLoginOut();
        } else {

            activity.onNetworkChangeEventHandler(activity.getIntent(),
                    activity.getNetworkstate());
        }
    }

    @Override
    public void onCancel() {
        
    }

}
