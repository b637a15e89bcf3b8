/*
 * Shows the tracking details of one leave form and lets the user page to the previous or next form
 * or cancel the current one. onCreate binds the views and click handlers in initView and then
 * calls initData. initData builds an encrypted query from the employee number, the first ten
 * characters of the shown start date and the paging direction in strPage, and hands it to
 * GetVacateTrackListTask. The paging buttons set strPage before calling initData again. The cancel
 * button opens CancelReasonDialog. submit sends vacateCode and a reason through CancelVacateTask.
 * When getNetworkstate reports no network, a NetworkErrorDialog appears and no task starts.
 */
package com.zentaria.iportal.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zentaria.iportal.R;
import com.zentaria.iportal.bean.LeaveSignLog;
import com.zentaria.iportal.util.ApiUrls;
import com.zentaria.iportal.util.Crypto;
import com.zentaria.iportal.view.CancelReasonDialog;
import com.zentaria.iportal.view.NetworkErrorDialog;
import com.zentaria.iportal.view.VacateTrackListItem;

import java.net.URLEncoder;
import java.util.List;

public class AtyVacateTrack extends AtyBaseLock implements View.OnClickListener {
	private Button btn_back; // 返回按钮
	Button vacate_form_cancel;
	private Button vacate_form_track_left;
	private Button vacate_form_track_right;
	/**
	 * Code of the form being tracked; submit encrypts it as the first value of the cancel request.
	 */
	String vacateCode;
	/**
	 * Starts as "" for the first load and is then set to "PRE" or "NEXT"; "" again loads the form
	 * shown (by its start date), as after a cancel.
	 */
	String strPage = "";
	private TextView title;
	TextView vacate_code;// 编号
	TextView vacate_state;// 状态
	TextView vacate_track_type;// 类型
	TextView vacate_start_time;// 开始时间
	TextView vacate_end_time;// 截止时间
	TextView vacate_time;// 请假时间
	TextView vacate_reason;// 理由
	/**
	 * Holds one VacateTrackListItem per log entry and is rebuilt by addList; it is hidden together
	 * with the two layouts and the progress bar when there is no network.
	 */
	LinearLayout vacate_form_layout;
	LinearLayout vacate_layout_v;
	LinearLayout vacate_layout_d;
	TextView vacate_show_result;
	ProgressBar vacate_progressbar;

	/**
	 * 动态添加view视图
	 */
	final void addList(List<LeaveSignLog> list) {
		// Old items are removed first so entries of the previously shown form do not stay on
		// screen after paging; an empty list leaves the container empty.
		vacate_form_layout.removeAllViews();
		for (LeaveSignLog leaveSingLog : list) {
			VacateTrackListItem vacateTrackListItem = new VacateTrackListItem(
					this, leaveSingLog);
			vacate_form_layout.addView(vacateTrackListItem);
		}
	}

	/**
	 * 取消
	 */

	private void cancel() {
		// The dialog receives two callback objects built on this activity; what they do with the
		// entered reason is decided by those classes.
		CancelReasonDialog dialog = new CancelReasonDialog(this);
		dialog.setCallbacks(new VacateTrackCallback(this),
				new VacateTrackCancelCallback(this));
		dialog.show();
	}

	/**
	 * 初始化数据
	 */
	final void initData() {
		// Any earlier result message is hidden before a new load starts.
		vacate_show_result.setVisibility(View.GONE);
		String startTimeTemp = vacate_start_time.getText().toString();
		String time_a = "";
		// On the first load the start-date view is still empty, so an empty date is sent;
		// otherwise the first ten characters are kept, e.g. a text shaped like yyyy-MM-dd HH:mm
		// becomes yyyy-MM-dd.
		if (!startTimeTemp.equals("")) {
			time_a = startTimeTemp.substring(0, 10);
		}
		try {
			String userId = app.getEmpNo();
			// Each value is encrypted and then URL-encoded. They must stay in the order of the
			// placeholders in leaveFormTrackingUrl: user id, date, page direction, then a fixed value.
			String strLeaveFormtypeUrl = String.format(ApiUrls.leaveFormTrackingUrl, URLEncoder
					.encode(Crypto.encrypt(userId)), URLEncoder
					.encode(Crypto.encrypt(time_a)), URLEncoder
					.encode(Crypto.encrypt(strPage)), URLEncoder
					.encode(Crypto.encrypt("1358")));
			System.out.println("  a  " + time_a);
			if (getNetworkstate()) {

				new GetVacateTrackListTask(this).execute(strLeaveFormtypeUrl);

			} else {
				// Without a network no request is sent, and the list, both layouts and the
				// progress bar are hidden so the previous form is not left showing.
				new NetworkErrorDialog(this).show();
				vacate_form_layout.setVisibility(View.GONE);
				vacate_layout_v.setVisibility(View.GONE);
				vacate_layout_d.setVisibility(View.GONE);
				vacate_progressbar.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			// A failure while encrypting or encoding is only printed; no task starts and the views
			// keep their current state.
			e.printStackTrace();
		}

	}

	private void initView() {
		btn_back = (Button) this.findViewById(R.id.btn_back);
		vacate_form_track_left = (Button) this.findViewById(R.id.vacate_form_track_left);
		vacate_form_track_right = (Button) this
				.findViewById(R.id.vacate_form_track_right);
		vacate_form_cancel = (Button) this.findViewById(R.id.vacate_form_cancel);
		title = (TextView) this.findViewById(R.id.title);
		title.setText("请假单追踪");
		// 单号
		vacate_code = (TextView) this.findViewById(R.id.vacate_code);
		// 状态
		vacate_state = (TextView) this.findViewById(R.id.vacate_state);
		// 类型
		vacate_track_type = (TextView) this.findViewById(R.id.vacate_track_type);
		// 开始时间
		vacate_start_time = (TextView) this.findViewById(R.id.vacate_start_time);
		// 结束时间
		vacate_end_time = (TextView) this.findViewById(R.id.vacate_end_time);
		// 申请时间
		vacate_time = (TextView) this.findViewById(R.id.vacate_time);
		// 申请理由
		vacate_reason = (TextView) this.findViewById(R.id.vacate_reason);
		// 子view
		vacate_form_layout = (LinearLayout) this
				.findViewById(R.id.vacate_form_layout);

		vacate_layout_v = (LinearLayout) this.findViewById(R.id.vacate_layout_v);
		vacate_layout_d = (LinearLayout) this.findViewById(R.id.vacate_layout_d);
		vacate_show_result = (TextView) this.findViewById(R.id.vacate_show_result);
		vacate_progressbar = (ProgressBar) this
				.findViewById(R.id.vacate_progressbar); // 追踪加载进度条
		btn_back.setOnClickListener(this);
		vacate_form_track_left.setOnClickListener(this);
		vacate_form_track_right.setOnClickListener(this);
		vacate_form_cancel.setOnClickListener(this);
	}

	/**
	 * Sends reason together with vacateCode and the user id. The order must match the placeholders in
	 * optLeaveFormUrl: form code, fixed value, user id, reason, fixed value.
	 */
	final void submit(String reason) {
		try {
			String userId = app.getEmpNo();
			String strOvertimeLeaveFormUrl = String.format(ApiUrls.optLeaveFormUrl, URLEncoder
					.encode(Crypto.encrypt(vacateCode)), URLEncoder
					.encode(Crypto.encrypt("1358")), URLEncoder
					.encode(Crypto.encrypt(userId)), URLEncoder.encode(Crypto
					.encrypt(reason)), URLEncoder.encode(Crypto.encrypt("1342")));
			System.out.println("++++" + strOvertimeLeaveFormUrl);
			if (getNetworkstate()) {

				new CancelVacateTask(this).execute(strOvertimeLeaveFormUrl);

			} else {
				new NetworkErrorDialog(this).show();
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_back :
				onBackPressed();
				finish();
				break;
			case R.id.vacate_form_track_left :// 左切换
				// The direction is sent together with the start date of the form now on screen.
				strPage = "PRE";
				initData();
				break;
			case R.id.vacate_form_track_right :
				strPage = "NEXT";
				initData();
				break;
			case R.id.vacate_form_cancel :// 取消
				cancel();
				break;
		}
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.aty_vacate_track);

		// initView must run first, because initData reads vacate_start_time and changes views that
		// are null until they are bound.
		initView();
		initData();
	}

}
