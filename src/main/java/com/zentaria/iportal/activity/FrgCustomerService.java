/*
 * Fragment that shows the customer-service message types, plus buttons that open the idea and
 * feedback screens. Data loads on a new thread running LoadMessageTypeRunnable, once when the view
 * is created and again each time the network becomes available. handler is a MessageTypeHandler
 * over this fragment, and serviceItems is the list it keeps. The fragment adds itself to
 * AtyMain.iMessageReceiveCallbacks in onCreateView and removes itself in onDestroyView, so it gets
 * events only while its view exists.
 */
package com.zentaria.iportal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.zentaria.iportal.R;
import com.zentaria.iportal.app.AppEventListener;
import com.zentaria.iportal.bean.MessageType;

import java.util.ArrayList;
import java.util.List;

public class FrgCustomerService extends FrgBase implements View.OnClickListener,
		AppEventListener {

	ListView serviceList;
	List<MessageType> serviceItems = new ArrayList<MessageType>();
	Handler handler = new MessageTypeHandler(this);
	private Button ideaButton;
	private Button feedBackButton;
	private View rootView;

	private void bindViews() {
		ideaButton = (Button) rootView.findViewById(R.id.service_idea);
		feedBackButton = (Button) rootView.findViewById(R.id.service_feedback);
		serviceList = (ListView) rootView
				.findViewById(R.id.service_item_list_view);

		serviceList.setOnItemClickListener(new ServiceItemClickListener(this));
		ideaButton.setOnClickListener(this);
		feedBackButton.setOnClickListener(this);
	}

	private void loadData() {
		new Thread(loadRunnable).start();
	}

	private Runnable loadRunnable = new LoadMessageTypeRunnable(this);

	@Override
	public void onMessageReceived(Intent intent) {

	}

	@Override
	public void onNetworkChanged(Intent intent, boolean isNetworkAvailable) {
		// Only a network that has become available starts a reload; losing the network does
		// nothing.
		if (isNetworkAvailable) {
			loadData();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.service_feedback :
				startActivity(new Intent(getActivity(),
						AtyFeedBack.class));
				break;
			case R.id.service_idea :
				startActivity(new Intent(getActivity(),
						AtyMyIdea.class));
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.aty_customer_service_main,
				container, false);
		AtyMain.iMessageReceiveCallbacks.add(this);
		bindViews();
		loadData();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		AtyMain.iMessageReceiveCallbacks.remove(this);
	}
}
