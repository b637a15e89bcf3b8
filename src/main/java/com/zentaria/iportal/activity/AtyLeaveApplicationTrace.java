/*
 * Shows the tracking state of the user's resignation form. On start it builds the tracking URL
 * from the encrypted, URL-encoded user id and runs LeaveTraceTask with it, or shows
 * NetworkErrorDialog when there is no network. Tapping the detail link forwards lDetail to
 * AtyLeaveApplicationTraceDetail inside a bundle, or shows a toast when lDetail is null or empty.
 */
package com.zentaria.iportal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zentaria.iportal.R;
import com.zentaria.iportal.bean.DimissionInfo;
import com.zentaria.iportal.util.ApiUrls;
import com.zentaria.iportal.util.AppUtil;
import com.zentaria.iportal.util.ToastUtils;
import com.zentaria.iportal.view.NetworkErrorDialog;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class AtyLeaveApplicationTrace extends AtyBaseLock implements
		View.OnClickListener {
	private Button btn_back;
	private TextView title;
	LinearLayout ll_leave_application_trace;
	ProgressBar refresh_leave_application_trace_progressbar;
	TextView tv_leave_application_trace_oddnums;
	TextView tv_leave_application_trace_status;
	TextView tv_overtime_working_show_nomessage;
	/**
	 * Must hold at least one record before the detail screen can open, since that screen reads
	 * element 0.
	 */
	List<DimissionInfo> lDetail;
	private String url;
	ListView lv_leave_application_process_workflow;
	//查看离职申请单详细信息
	private TextView tv_leave_application_trace_detail;
	private TextView tv_leave_application_trace_cancle;
	private EditText urrent_bear,phone_number,leaving_instructions,address_whereabouts,turnover_of_advice;

	@Override
	public void onmygc() {
	}
	
	private void initData() {

		// The encrypted id is URL-encoded before it is formatted into the query string, so any
		// characters in it that are reserved in URLs arrive intact.
		url = String.format(ApiUrls.dimissionFormTrackingUrl, URLEncoder
				.encode(AppUtil.encryptString(getSysUserID())));
		LeaveTraceTask task = new LeaveTraceTask(this);
		// The task starts only when getNetworkstate reports a connection; otherwise no request is
		// made.
		if(getNetworkstate())
			task.execute(url);
		else 
			new NetworkErrorDialog(this).show();
	}

	private void initView() {
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		title = (TextView) findViewById(R.id.head_text);
		title.setText("离职单追踪");
		tv_leave_application_trace_status = (TextView) findViewById(R.id.tv_leave_application_trace_status);
		refresh_leave_application_trace_progressbar = (ProgressBar) findViewById(R.id.refresh_leave_application_trace_progressbar);
		tv_leave_application_trace_oddnums = (TextView) findViewById(R.id.tv_leave_application_trace_oddnums);
		tv_leave_application_trace_detail = (TextView) findViewById(R.id.tv_leave_application_trace_detail);
		tv_leave_application_trace_detail.setOnClickListener(this);

		lv_leave_application_process_workflow = (ListView) findViewById(R.id.lv_leave_application_process_workflow);
		tv_overtime_working_show_nomessage = (TextView) findViewById(R.id.tv_overtime_working_show_nomessage);
		ll_leave_application_trace = (LinearLayout) findViewById(R.id.ll_leave_application_trace);
	}

	@Override
	public void onClick(View paramView) {
		Intent intent = new Intent();
		Bundle bundle;
		ArrayList arrayList;
		switch (paramView.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.tv_leave_application_trace_detail:
			// This size check protects AtyLeaveApplicationTraceDetail, which reads the first
			// record without checking.
			if (lDetail == null || lDetail.size() <= 0) {
				ToastUtils.showToast(this, getResources().getString(
						R.string.leave_application_detail_toast));
			} else {
				// The whole lDetail list becomes the single element of an outer list, and the
				// detail screen unwraps it with get(0). Both extra keys, including the spelling
				// "arraryList_lDetail", must match what that screen reads.
				arrayList = new ArrayList();
				arrayList.add(lDetail);

				bundle = new Bundle();
				bundle.putParcelableArrayList("arraryList_lDetail", arrayList);
				intent.putExtra("lDetail_bundle", bundle);
				intent.setClass(AtyLeaveApplicationTrace.this,
						AtyLeaveApplicationTraceDetail.class);
				startActivity(intent);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.leave_application_trace);
		initView();
		// initView runs first, so every view is bound before the trace request is started.
		initData();

	}

}
