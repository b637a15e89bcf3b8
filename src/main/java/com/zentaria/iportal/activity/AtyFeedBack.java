/*
 * Collects a feedback subject and body and rejects either one if it is blank after trimming. It
 * then passes both to FeedBackTask in a map under the keys theme and detail. getFeedBackURL builds
 * the request address from the employee number, subject, body and device id.
 */
package com.zentaria.iportal.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zentaria.iportal.R;
import com.zentaria.iportal.util.ApiUrls;
import com.zentaria.iportal.util.AppUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈
 * 
 * 
 */
public class AtyFeedBack extends AtyBaseLock implements View.OnClickListener {

	EditText et_problem_theme;
	EditText et_problem_detail;
	private Button btn_back;
	Button btn_confirm;

	Handler handler = new FeedBackHandler(this);

	@Override
	public void onmygc() {

	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		initView();

	}

	/**
	 * 意见反馈
	 */
	private void feedBack() {
		// Whitespace-only input trims to empty, so a subject of spaces is rejected as missing.
		String problem_theme = et_problem_theme.getText().toString().trim();
		String problem_detail = et_problem_detail.getText().toString().trim();

		if (TextUtils.isEmpty(problem_theme)) {
			Toast.makeText(this, "请输入主题", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(problem_detail)) {
			Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
		} else if (!TextUtils.isEmpty(problem_theme)
				&& !TextUtils.isEmpty(problem_detail)) {
			// Made unclickable before the task starts, so a second tap cannot send the same
			// feedback twice.
			btn_confirm.setClickable(false);
			Map<String, String> params = new HashMap<String, String>();
			params.put("theme", problem_theme);
			params.put("detail", problem_detail);
			new FeedBackTask(this).execute(params);
		}

	}

	final String getFeedBackURL(String empNo, String theme, String detail) {
		// The employee number, subject and body are encrypted with AppUtil.encryptString and then
		// URL-encoded, while the device id is only URL-encoded. They fill insertMessageUrl's
		// placeholders in that order, so this order must match the template.
		String str_basePath = String.format(ApiUrls.insertMessageUrl,
				URLEncoder.encode(AppUtil.encryptString(empNo)),
				URLEncoder.encode(AppUtil.encryptString(theme)),
				URLEncoder.encode(AppUtil.encryptString(detail)),
				URLEncoder.encode(AppUtil.getDeviceUuid(this)));
		System.out.println("意见反馈接口的地址为：" + str_basePath);
		return str_basePath;
	}

	private void initView() {
		et_problem_theme = (EditText) findViewById(R.id.et_problem_theme);
		et_problem_detail = (EditText) findViewById(R.id.et_problem_detail);
		btn_back = (Button) findViewById(R.id.btn_main_back);
		btn_confirm = (Button) findViewById(R.id.btn_confirm_feedback);
		btn_back.setOnClickListener(this);
		btn_confirm.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_main_back:
			finish();
			break;
		case R.id.btn_confirm_feedback:
			feedBack();
			break;
		default:
			break;
		}
	}

}
