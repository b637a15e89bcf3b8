/*
 * Loads one month of leave records off the UI thread and fills AtyLeaveRecords with the two hour
 * totals and a list of entries through a SimpleAdapter, or with a message when there are no
 * entries or an error. onPreExecute shows the progress bar and starts a 5 s
 * LeaveRecordsCountDownTimer. onPostExecute, reached directly or through onCancelled, stops that
 * timer and hides the progress bar. The activity's portalApi, getLeaveRecordsResult and mData are
 * overwritten on every run.
 */
package com.zentaria.iportal.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.SimpleAdapter;

import com.zentaria.iportal.R;
import com.zentaria.iportal.bean.LeaveRecord;
import com.zentaria.iportal.bean.LeaveRecordsBean;
import com.zentaria.iportal.util.PortalApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class LeaveRecordsTask extends AsyncTask<String, Void, LeaveRecordsBean> {

	final AtyLeaveRecords recordsActivity;

	LeaveRecordsCountDownTimer timer;

	LeaveRecordsTask(AtyLeaveRecords records) {
		this.recordsActivity = records;
	}

	@Override
	protected LeaveRecordsBean doInBackground(String... params) {
		// Every run replaces the activity's portalApi with a new PortalApi.
		recordsActivity.portalApi = new PortalApi();
		// The reply is stored in getLeaveRecordsResult as well as returned. A null reply leads to
		// the Netexception message.
		recordsActivity.getLeaveRecordsResult = recordsActivity.portalApi.getLeaveByMonth(params[0]);
		return recordsActivity.getLeaveRecordsResult;
	}

	@Override
	protected void onPostExecute(LeaveRecordsBean result) {
		super.onPostExecute(result);

		// Stops the timeout before anything else. The timer field is set, since onPreExecute runs
		// before this method.
		timer.cancel();
		if (result != null) {

			// 判断是查询成功还是查询失败，1表示查询成功
			if (result.getCode().equals("1")) {

				// Totals get an "H" suffix, so 8 becomes "8H"; each entry's hours get the same
				// suffix.
				recordsActivity.tv_leave__value1.setText(result.getLeaveTotalHours() + "H");
				recordsActivity.tv_leave_value2.setText(result.getTxTotalHours() + "H");

				// mData is rebuilt from scratch on each result, so entries from earlier runs do
				// not pile up. Each map key binds to the view id at the same position in the
				// adapter's two arrays.
				recordsActivity.mData = new ArrayList<HashMap<String, Object>>();
				List<LeaveRecord> item = result.getLeaveList();
				if (item != null && item.size() > 0) {
					int len = item.size();
					for (int i = 0; i < len; i++) {
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("Leave_Type", result.getLeaveList().get(i).getLeaveType());
						map.put("Leave_Hours", result.getLeaveList().get(i).getLeaveHours() + "H");
						map.put("Start_Time", result.getLeaveList().get(i).getStartTime());
						map.put("End_Time", result.getLeaveList().get(i).getEndTime());
						map.put("Form_Status", result.getLeaveList().get(i).getFormStatus());
						map.put("Leave_Reason", result.getLeaveList().get(i).getLeaveReason());
						recordsActivity.mData.add(map);
					}

					SimpleAdapter adapter = new SimpleAdapter(recordsActivity,
							recordsActivity.mData,
							R.layout.leave_records_query_lv_item, new String[]{
									"Leave_Type", "Leave_Hours", "Start_Time",
									"End_Time", "Form_Status", "Leave_Reason"},
							new int[]{R.id.tv_leave_records_type,
									R.id.tv_leave_records_hours,
									R.id.tv_leave_records_st,
									R.id.tv_leave_records_et,
									R.id.tv_leave_records_status,
									R.id.tv_leave_records_reason});

					recordsActivity.lv_leave_records_query.setAdapter(adapter);

					// 查询成功的显示
					recordsActivity.refresh_leave_records_progressbar.setVisibility(View.GONE);
					recordsActivity.lv_leave_records_query.setVisibility(View.VISIBLE);
				} else {
					// A successful reply with no entries shows Nosearchinformation instead of an
					// empty list.
					recordsActivity.refresh_leave_records_progressbar.setVisibility(View.GONE);
					recordsActivity.lv_leave_records_query.setVisibility(View.GONE);
					recordsActivity.tv_leave_show_nomessage.setText(recordsActivity.getString(R.string.Nosearchinformation));
					recordsActivity.tv_leave_show_nomessage.setVisibility(View.VISIBLE);
				}

			} else {// 查询失败

				// A code other than "1" shows the server's own message in place of the list.
				recordsActivity.refresh_leave_records_progressbar.setVisibility(View.GONE);
				recordsActivity.lv_leave_records_query.setVisibility(View.GONE);
				recordsActivity.tv_leave_show_nomessage.setVisibility(View.VISIBLE);
				recordsActivity.tv_leave_show_nomessage.setText(result.getMsg());
			}

		} else {

			// A null result shows Netexception.
			recordsActivity.refresh_leave_records_progressbar.setVisibility(View.GONE);
			recordsActivity.lv_leave_records_query.setVisibility(View.GONE);
			recordsActivity.tv_leave_show_nomessage.setVisibility(View.VISIBLE);
			recordsActivity.tv_leave_show_nomessage.setText(recordsActivity.getString(R.string.Netexception));

		}
	}

	@Override
	protected void onCancelled(LeaveRecordsBean result) {
		// After the timer cancels the task, AsyncTask delivers the finished background result here
		// instead of to onPostExecute. Forwarding it renders the data or the null result the same
		// way a normal finish would.
		super.onCancelled(result);

		onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Hides the list while the progress bar shows, so rows from a previous month are not
		// visible during loading.
		recordsActivity.lv_leave_records_query.setVisibility(View.GONE);
		recordsActivity.refresh_leave_records_progressbar.setVisibility(View.VISIBLE);

		// Runs 5000 ms with 1000 ms ticks. The field must be set here because onPostExecute
		// cancels it.
		timer = new LeaveRecordsCountDownTimer(this, 5000, 1000);
		timer.start();
	}

}
