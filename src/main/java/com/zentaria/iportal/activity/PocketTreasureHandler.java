/*
 * Refreshes the pocket treasure grid on the handler's thread. Message 0 tells the adapter its data
 * changed, and is skipped while the adapter is still null; other codes do nothing.
 */
package com.zentaria.iportal.activity;

import android.os.Handler;
import android.os.Message;

class PocketTreasureHandler extends Handler {
    final AtyPocketTreasure activity;
    PocketTreasureHandler(AtyPocketTreasure activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            if (activity.gridViewAdapter != null) {
                activity.gridViewAdapter.notifyDataSetChanged();
            }
            break;
        default:
            break;
        }
    }
}
