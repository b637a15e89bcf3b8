/*
 * Shows the about screen: the version name, an update badge read from stored preferences, and
 * three clickable rows. A tap on the update row runs CheckVersionTask when the network is up.
 * compareVersion takes a VersionInfo, shows a dialog and stores a need-update flag that initData
 * reads back later. A tap on the feature row opens AtyWebView on ApiUrls.aboutUrl. initView must
 * run before initData, because initData writes into the views that initView looks up.
 */
package com.zentaria.iportal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentaria.iportal.R;
import com.zentaria.iportal.bean.GridItemBean;
import com.zentaria.iportal.bean.VersionInfo;
import com.zentaria.iportal.prefs.SysPreferences;
import com.zentaria.iportal.util.ApiUrls;
import com.zentaria.iportal.util.AppUtil;
import com.zentaria.iportal.util.ToastUtils;
import com.zentaria.iportal.view.UpdateDialog;

/**
 * 关于界面
 * 
 */
public class AtyAbout extends AtyBaseLock implements View.OnClickListener {

	private TextView title;
	private Button btn_back;
	private TextView tv_version_code;
	
	/**
	 * Each row is an included layout that reuses the same child ids, so the row containers are
	 * kept in order to scope the lookups of their children.
	 */
	private LinearLayout version_update_include;
	private LinearLayout function_introduce_include;
	private LinearLayout help_feedback_include;
	
	private TextView version_update_tv;
	private TextView function_introduce_tv;
	private TextView help_feedback_tv;

	private TextView version_update_content;

	UpdateDialog dialog;

	@Override
	public void onmygc() {

	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		initView();
		initData();
	}

	private void initData() {
		title.setText("关于爱口袋YFS");

		tv_version_code.setText(AppUtil.getVersionName(this));
		version_update_tv.setText("版本更新");
		function_introduce_tv.setText("功能介绍");
		help_feedback_tv.setText("帮助与反馈(客服待确认)");
		help_feedback_tv.setTextColor(getResources().getColor(R.color.blue1));

		// compareVersion writes this flag, so the badge shows the stored result of an earlier
		// check; no request is made here.
		if (SysPreferences.isAppNeedUpdate(this)) {
			version_update_content.setText("New");
			version_update_content.setTextColor(getResources().getColor(
					R.color.bg_red));
		} else {
			version_update_content.setText("已是最新版");
		}
	}

	private void initView() {
		title = (TextView) findViewById(R.id.tv_main_title);
		btn_back = (Button) findViewById(R.id.btn_main_back);

		tv_version_code = (TextView) findViewById(R.id.tv_version_code);

		version_update_include = (LinearLayout) findViewById(R.id.version_update);
		function_introduce_include = (LinearLayout) findViewById(R.id.function_introduce);
		help_feedback_include = (LinearLayout) findViewById(R.id.help_feedback);

		// Lookups go through each row, because an activity-wide findViewById on tv_about_content
		// would return the first matching row only.
		version_update_tv = (TextView) version_update_include
				.findViewById(R.id.tv_about_content);
		version_update_content = (TextView) version_update_include
				.findViewById(R.id.tv_update_content);
		function_introduce_tv = (TextView) function_introduce_include
				.findViewById(R.id.tv_about_content);
		help_feedback_tv = (TextView) help_feedback_include
				.findViewById(R.id.tv_about_content);

		version_update_include.setOnClickListener(this);
		function_introduce_include.setOnClickListener(this);
		help_feedback_include.setOnClickListener(this);
		btn_back.setOnClickListener(this);

	}

	@Override
	public void onMessageReceiverEventHandler(Intent intent) {

	}

	@Override
	public void onClick(View v) {
		Boolean networkstate;
		switch (v.getId()) {
		case R.id.btn_main_back:
			finish();
			break;
		case R.id.version_update:
			networkstate = getNetworkstate();
			if (networkstate) {
				new CheckVersionTask(this).execute();
			} else {
				ToastUtils.showToastWithDuration(this,"请连接网络", Toast.LENGTH_SHORT);
			}
			break;
		case R.id.function_introduce:
			networkstate = getNetworkstate();
			if (networkstate) {
				// The item type, title and URL reach AtyWebView inside the itemInfo extra, so
				// GridItemBean must stay serializable or parcelable for putExtra to accept it.
				GridItemBean aboutItemInfo = new GridItemBean();
				aboutItemInfo.setItemType(1);
				aboutItemInfo.setTitle("功能介绍");
				aboutItemInfo.setUrl(ApiUrls.aboutUrl);
				Intent aboutUsIntent = new Intent(this, AtyWebView.class);
				aboutUsIntent.putExtra("itemInfo", aboutItemInfo);
				startActivity(aboutUsIntent);
			} else {
				onNetworkChangeEventHandler(super.getIntent(), getNetworkstate());
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Compares integer version codes. With a local code of 12 and a server code of 13, it shows
	 * the new-version dialog and stores true. With 13 and 13, it shows the up-to-date message and
	 * stores false. The dialog field must be set before this is called.
	 */
	final void compareVersion(VersionInfo newVersionInfo) {
		if (AppUtil.getVersionCode(this) < newVersionInfo.getVersionCode()) {
			dialog.showNewVersion(newVersionInfo);
			SysPreferences.setAppNeedUpdate(this, true);
		} else {
			dialog.showError("已是最新版本,不需要更新");
			SysPreferences.setAppNeedUpdate(this, false);
		}
	}

}
