/*
 * Called by ProxyDialog once the dialog has been cancelled; it receives no data.
 */
package com.zentaria.iportal.view;

public interface ProxyCancelListener {
    void onCancel();
}
