/*
 * Receives the message types that LoadMessageTypeRunnable loads off the main thread and puts them
 * into the customer service list of FrgCustomerService.
 */
package com.zentaria.iportal.activity;

import android.os.Handler;
import android.os.Message;

import com.zentaria.iportal.R;
import com.zentaria.iportal.adapter.TextAdapter;
import com.zentaria.iportal.bean.MessageType;

import java.util.List;

/**
 * Message 0 carries the loaded List<MessageType>: it replaces the shown types.
 */
class MessageTypeHandler extends Handler {

	final FrgCustomerService fragment;

	MessageTypeHandler(FrgCustomerService fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Ignored once the fragment has left its activity.
			if (fragment.getActivity() == null || fragment.serviceList == null) {
				break;
			}
			// Clearing and refilling serviceItems in place keeps the list object that the
			// TextAdapter holds, so notifyDataSetChanged shows the new types.
			// ServiceItemClickListener also reads taps from this list by position.
			fragment.serviceItems.clear();
			fragment.serviceItems.addAll((List<MessageType>) msg.obj);
			if (fragment.serviceList.getAdapter() == null) {
				fragment.serviceList.setAdapter(new TextAdapter(fragment
						.getActivity(), fragment.serviceItems,
						R.layout.aty_customer_service_item));
			} else {
				((TextAdapter) fragment.serviceList.getAdapter())
						.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}
}
