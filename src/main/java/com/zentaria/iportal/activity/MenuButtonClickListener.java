/*
 * Opens the main screen's side menu, passing 0 to openMenu, when the button is clicked.
 */
package com.zentaria.iportal.activity;

import android.view.View;

class MenuButtonClickListener implements View.OnClickListener {

    final AtyMain activity;

    MenuButtonClickListener(AtyMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resideMenu.openMenu(0);
    }
}
