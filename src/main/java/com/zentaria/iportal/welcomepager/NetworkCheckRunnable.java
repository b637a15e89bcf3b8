/*
 * Runs off the main thread, reads the splash activity's network state and stores it in
 * preferences, where the welcome pager's start button later reads it.
 */
package com.zentaria.iportal.welcomepager;

import com.zentaria.iportal.prefs.SysPreferences;

class NetworkCheckRunnable implements Runnable {
    final WelcomeFirstPager pager;

    NetworkCheckRunnable(WelcomeFirstPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        SysPreferences.setNetworkState(pager, pager.getNetworkstate());
    }
}
