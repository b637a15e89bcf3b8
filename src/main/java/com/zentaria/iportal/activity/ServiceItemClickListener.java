package com.zentaria.iportal.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentaria.iportal.bean.GridItemBean;
import com.zentaria.iportal.bean.MessageType;

/**
 * Opens the tapped message type's page in AtyWebView, titled with the type's name. The url type
 * is 0, so the page gets the user's number appended.
 */
class ServiceItemClickListener implements AdapterView.OnItemClickListener {

	final FrgCustomerService fragment;

	ServiceItemClickListener(FrgCustomerService fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		MessageType type = fragment.serviceItems.get(position);
		GridItemBean itemInfo = new GridItemBean();
		itemInfo.setTitle(type.getName());
		itemInfo.setUrl(type.getMessageUrl());
		itemInfo.setItemType(0);
		Intent intent = new Intent(fragment.getActivity(), AtyWebView.class);
		intent.putExtra("itemInfo", itemInfo);
		fragment.startActivity(intent);
	}
}
