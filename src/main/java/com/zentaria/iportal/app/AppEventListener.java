/*
 * Callbacks for incoming message intents and connectivity changes, implemented by App.
 */
package com.zentaria.iportal.app;

import android.content.Intent;

public interface AppEventListener {
    void onMessageReceived(Intent intent);

    void onNetworkChanged(Intent intent, boolean isConnected);
}
