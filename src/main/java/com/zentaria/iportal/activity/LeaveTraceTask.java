/*
 * Fetches a form's tracking record for AtyLeaveApplicationTrace in the background and shows it on
 * the UI thread. onPreExecute starts a 5 s LeaveTraceCountDownTimer. onPostExecute, reached
 * directly or through onCancelled, stops the timer and hides the progress bar. It then shows the
 * form number, the status and the sign-off workflow list, or a message.
 */
package com.zentaria.iportal.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

import com.zentaria.iportal.R;
import com.zentaria.iportal.adapter.StatusAdapter;
import com.zentaria.iportal.bean.DimissionTrackingResult;
import com.zentaria.iportal.util.PortalApi;
import com.zentaria.iportal.util.ToastUtils;

class LeaveTraceTask extends AsyncTask<String, Void, DimissionTrackingResult> {

	final AtyLeaveApplicationTrace traceActivity;

	LeaveTraceCountDownTimer timer;

	LeaveTraceTask(AtyLeaveApplicationTrace trace) {
		this.traceActivity = trace;
	}

	@Override
	protected DimissionTrackingResult doInBackground(String... params) {
		PortalApi portalApi = new PortalApi();
		// Each run builds its own PortalApi; params[0] is passed unchanged to
		// getDimissionTracking.
		return portalApi.getDimissionTracking(params[0]);
	}

	@Override
	protected void onPostExecute(DimissionTrackingResult result) {

		timer.cancel();

		super.onPostExecute(result);

		traceActivity.refresh_leave_application_trace_progressbar.setVisibility(View.GONE);
		if (result != null) {

			// The code is parsed as an int, so a non-numeric code throws NumberFormatException.
			// Codes other than 0, 1 and 2 match no case and only leave the progress bar hidden.
			int outWorking_status = Integer.parseInt(result.getCode());
			switch (outWorking_status) {
				case 1:// 查询成功
					// Code 1 needs a non-empty sign log list; an empty one is reported as
					// Netexception. The first sign log entry supplies the form number and status
					// shown above the workflow.
					if (result.getSignLogList() != null && result.getSignLogList().size() > 0) {
						if (result.getDetailList() != null && result.getDetailList().size() > 0) {
							// An empty detail list is stored as null, so lDetail ends up either
							// null or non-empty.
							traceActivity.lDetail = result.getDetailList();
						} else {
							traceActivity.lDetail = null;
						}
						traceActivity.tv_leave_application_trace_oddnums.setText(result.getSignLogList().get(0).getFormNo());// 离职申请单号
						traceActivity.tv_leave_application_trace_status.setText(result.getSignLogList().get(0).getFormStatus());// 表单状态
						StatusAdapter adapter = new StatusAdapter(traceActivity, result.getSignLogList(), R.layout.leave_apply_trace_list_item);
						traceActivity.lv_leave_application_process_workflow.setAdapter(adapter);
						traceActivity.ll_leave_application_trace.setVisibility(View.VISIBLE);
					} else {
						ToastUtils.showToast(traceActivity, traceActivity.getResources().getString(R.string.Netexception));
					}
					break;
				// Codes 2 and 0 are handled alike: the trace layout is hidden and the server
				// message is shown.
				case 2:
					traceActivity.ll_leave_application_trace.setVisibility(View.GONE);
					traceActivity.tv_overtime_working_show_nomessage.setVisibility(View.VISIBLE);
					traceActivity.tv_overtime_working_show_nomessage.setText(result.getMsg());
					break;
				case 0:// 查询失败
					traceActivity.ll_leave_application_trace.setVisibility(View.GONE);
					traceActivity.tv_overtime_working_show_nomessage.setVisibility(View.VISIBLE);
					traceActivity.tv_overtime_working_show_nomessage.setText(result.getMsg());
					break;
			}

		} else {
			ToastUtils.showToast(traceActivity, traceActivity.getResources().getString(R.string.Netexception));
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCancelled(DimissionTrackingResult result) {
		super.onCancelled(result);
		// With cancel(false) the background call still finishes and its result arrives here.
		// Forwarding it gives the same display as a normal finish.
		onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		timer = new LeaveTraceCountDownTimer(this, 5000, 1000);
		timer.start();
	}

}
