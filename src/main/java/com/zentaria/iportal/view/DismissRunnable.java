/*
 * Closes an UpdateDialog when run; showError posts it as a delayed task.
 */
package com.zentaria.iportal.view;

class DismissRunnable implements Runnable {
    final UpdateDialog dialog;


    DismissRunnable(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.dismissDialog();
    }
}
