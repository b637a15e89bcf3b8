package com.zentaria.iportal.activity;

import android.os.Message;

import com.zentaria.iportal.bean.MessageType;
import com.zentaria.iportal.util.PortalApi;

import java.util.List;

/**
 * Loads the service message types (GMTCOM) off the main thread and hands them to the fragment's
 * handler as message 0.
 */
class LoadMessageTypeRunnable implements Runnable {

	final FrgCustomerService fragment;

	LoadMessageTypeRunnable(FrgCustomerService fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		List<MessageType> types = new PortalApi().getMessageTypes();
		Message message = fragment.handler.obtainMessage();
		message.what = 0;
		message.obj = types;
		fragment.handler.sendMessage(message);
	}
}
