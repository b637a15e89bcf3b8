/*
 * Shows the user's submitted messages under the title 我的意见. onCreate sets the layout and binds the
 * back button and the list in initView. initData then starts MyIdeaTask with the request URL,
 * passing this activity to it.
 */
package com.zentaria.iportal.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zentaria.iportal.R;
import com.zentaria.iportal.util.ApiUrls;
import com.zentaria.iportal.util.Crypto;
import com.zentaria.iportal.view.NetworkErrorDialog;

import java.net.URLEncoder;

public class AtyMyIdea extends AtyBaseLock implements View.OnClickListener {


	ListView my_idea_listView;

	private Button btn_back;

	private TextView title;

	private void initView() {
		this.btn_back = (Button) findViewById(R.id.re_back_btn);
		my_idea_listView = (ListView) findViewById(R.id.my_idea_listView);
		title = (TextView) findViewById(R.id.common_head_title);
		title.setText("我的意见");
		btn_back.setOnClickListener(this);

	}

	/**
	 * Sends the employee number encrypted and URL-encoded in getMyMessagesUrl. When offline, it
	 * shows the error dialog and sends no request. Any exception, such as from encryption, is only
	 * printed, and no task runs.
	 */
	private void initData() {
		try {
			String strEmpNO = app.getEmpNo();
			String encryptEmpNO = Crypto.encrypt(strEmpNO);
			String url = String.format(ApiUrls.getMyMessagesUrl, URLEncoder.encode(encryptEmpNO));
			if (getNetworkstate()) {
				new MyIdeaTask(this).execute(url);
			} else {
				new NetworkErrorDialog(this).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_my_idea);
		// initView runs before initData, so the title and the back button are set even when the
		// request is skipped or fails.
		initView();
		initData();
	}

	@Override
	public void onClick(View v) {
		// Only the header back button is registered here, so any other id falls to the default
		// case and does nothing.
		switch (v.getId()) {
		case R.id.re_back_btn:
			// onBackPressed runs the normal Back handling first, and then finish is called
			// directly as well.
			onBackPressed();
			finish();
			break;

		default:
			break;
		}

	}

}
