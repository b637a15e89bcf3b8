/*
 * Displays one resignation record passed in from AtyLeaveApplicationTrace. initData opens the
 * "lDetail_bundle" extra, takes the record list stored as the first element of the outer list, and
 * copies the first DimissionInfo's fields into the text views bound by initView. The user id shown
 * comes from getSysUserID rather than from the record. onCreate must call initView before
 * initData, because initData writes into those views.
 */
package com.zentaria.iportal.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zentaria.iportal.R;
import com.zentaria.iportal.bean.DimissionInfo;

import java.util.ArrayList;
import java.util.List;

public class AtyLeaveApplicationTraceDetail extends AtyBaseLock implements
		View.OnClickListener {
	private Button btn_back;
	private TextView title;
	/**
	 * Holds the unwrapped record list; only its first element is shown.
	 */
	private List<DimissionInfo> lDetail;
	private TextView tv_leave_application_trace_detail_userid,
			tv_leave_application_trace_detail_username,
			tv_leave_application_trace_detail_phone,
			tv_leave_application_trace_detail_work,
			tv_leave_application_trace_detail_type,
			tv_leave_application_trace_detail_reason01,
			tv_leave_application_trace_detail_reason02,
			tv_leave_application_trace_detail_reason03,
			tv_leave_application_trace_detail_explain,
			tv_leave_application_trace_detail_towhere,
			tv_leave_application_trace_detail_social_security,
			tv_leave_application_trace_detail_household,
			tv_leave_application_trace_suggestion;

	private void initView() {
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		title = (TextView) findViewById(R.id.head_text);
		title.setText("离职明细");
		tv_leave_application_trace_detail_userid = (TextView) findViewById(R.id.tv_leave_application_trace_detail_userid);
		tv_leave_application_trace_detail_username = (TextView) findViewById(R.id.tv_leave_application_trace_detail_username);
		tv_leave_application_trace_detail_phone = (TextView) findViewById(R.id.tv_leave_application_trace_detail_phone);
		tv_leave_application_trace_detail_work = (TextView) findViewById(R.id.tv_leave_application_trace_detail_work);
		tv_leave_application_trace_detail_type = (TextView) findViewById(R.id.tv_leave_application_trace_detail_type);
		tv_leave_application_trace_detail_reason01 = (TextView) findViewById(R.id.tv_leave_application_trace_detail_reason01);
		tv_leave_application_trace_detail_reason02 = (TextView) findViewById(R.id.tv_leave_application_trace_detail_reason02);
		tv_leave_application_trace_detail_reason03 = (TextView) findViewById(R.id.tv_leave_application_trace_detail_reason03);
		tv_leave_application_trace_detail_explain = (TextView) findViewById(R.id.tv_leave_application_trace_detail_explain);
		tv_leave_application_trace_detail_towhere = (TextView) findViewById(R.id.tv_leave_application_trace_detail_towhere);
		tv_leave_application_trace_detail_social_security = (TextView) findViewById(R.id.tv_leave_application_trace_detail_social_security);
		tv_leave_application_trace_detail_household = (TextView) findViewById(R.id.tv_leave_application_trace_detail_household);
		tv_leave_application_trace_suggestion = (TextView) findViewById(R.id.tv_leave_application_trace_suggestion);
	}

	private void initData() {
		// The bundle and its list are read without null checks, so this screen must be started
		// with the extras AtyLeaveApplicationTrace puts: a bundle under "lDetail_bundle" holding a
		// list under "arraryList_lDetail".
		Bundle bundle = getIntent().getBundleExtra("lDetail_bundle");
		ArrayList arrayList = bundle
				.getParcelableArrayList("arraryList_lDetail");
		// Element 0 of the outer list is the whole record list: an outer list [[r1, r2]] gives
		// lDetail = [r1, r2]. The raw casts mean the compiler does not check the element types.
		lDetail = (List) arrayList.get(0);
		// Only the caller's size check, made before starting this screen, ensures the list is not
		// empty. Records after the first are not displayed.
		DimissionInfo lDetail_dm = lDetail.get(0);
		// The user id comes from the logged-in session, not from the record.
		tv_leave_application_trace_detail_userid.setText(getSysUserID());
		tv_leave_application_trace_detail_username.setText(lDetail_dm.getUserName());
		tv_leave_application_trace_detail_phone.setText(lDetail_dm.getPhone());
		tv_leave_application_trace_detail_work.setText(lDetail_dm.getWork());
		tv_leave_application_trace_detail_type.setText(lDetail_dm.getLeaveType());
		tv_leave_application_trace_detail_reason01.setText(lDetail_dm.getReason1());
		tv_leave_application_trace_detail_reason02.setText(lDetail_dm.getReason2());
		tv_leave_application_trace_detail_reason03.setText(lDetail_dm.getReason3());
		tv_leave_application_trace_detail_explain.setText(lDetail_dm.getExplain());
		tv_leave_application_trace_detail_towhere.setText(lDetail_dm.getToWhere());
		tv_leave_application_trace_detail_social_security.setText(lDetail_dm
				.getSocialSecurity());
		tv_leave_application_trace_detail_household.setText(lDetail_dm.getHousehold());
		tv_leave_application_trace_suggestion.setText(lDetail_dm.getSuggestion());
	}

	@Override
	public void onClick(View paramView) {
		// Only the back button is registered for clicks, so it is the only case handled.
		switch (paramView.getId()) {
		case R.id.btn_back:
			AtyLeaveApplicationTraceDetail.this.finish();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leave_application_trace_detail);
		initView();
		initData();
	}
}
