/*
 * Implements VerifyCancelCallback for AtyUserInfoModify. onCancel changes no state and starts no
 * save, so a cancelled prompt leaves the screen as it was.
 */
package com.zentaria.iportal.activity;

import com.zentaria.iportal.view.VerifyCancelCallback;

class ModifyCancelCallback implements VerifyCancelCallback {
    final AtyUserInfoModify owner;

    ModifyCancelCallback(AtyUserInfoModify owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        // nothing to do on cancel
    }
}
