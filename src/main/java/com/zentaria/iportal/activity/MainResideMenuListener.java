/*
 * Reacts to the side menu opening and closing. Opening queues a ResideMenuDataLoader on the main
 * screen's executor, without forcing a reload and using the current network state and user id.
 * Both events record the menu state in is_closed.
 */
package com.zentaria.iportal.activity;

import com.zentaria.lib.residemenu.OnMenuListener;

class MainResideMenuListener implements OnMenuListener {
    final AtyMain activity;

    MainResideMenuListener(AtyMain activity) {
        this.activity = activity;
    }

    @Override
    public void openMenu() {
        activity.executorService.submit(new ResideMenuDataLoader(
                activity, activity, false, activity
                        .getNetworkstate(), activity.getSysUserID()));
        activity.is_closed = false;
    }

    @Override
    public void closeMenu() {
        activity.is_closed = true; // resideMenu关闭后为true
    }
}
