/*
 * Relays messages to AtyBaseLock on the thread whose Looper created this handler.
 * ONMESSAGE_RECEIVERHANDLER_FLAG passes msg.obj, which must be an Intent, to
 * onMsgReceiverEventHandler, and other codes are dropped.
 */
package com.zentaria.iportal.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class BaseLockHandler extends Handler {
	
	final AtyBaseLock lock;

    BaseLockHandler(AtyBaseLock lock) {
        super();
        this.lock = lock;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {

            case AtyBase.ONMESSAGE_RECEIVERHANDLER_FLAG:
            	lock.onMsgReceiverEventHandler((Intent) msg.obj);
                break;

            default:
                break;
        }
    }
}
