package com.zentaria.iportal.activity;

import android.content.Intent;

/**
 * Hands a received intent to the screen's handler, which runs it on the main thread.
 */
class ReceiveTask implements Runnable {

	final AtyBaseLock lock;
	private final Intent intent;

	ReceiveTask(AtyBaseLock lock, Intent intent) {
		this.lock = lock;
		this.intent = intent;
	}

	@Override
	public void run() {
		lock.mHandler.sendMessage(lock.mHandler.obtainMessage(AtyBase.ONMESSAGE_RECEIVERHANDLER_FLAG, intent));
	}
}
