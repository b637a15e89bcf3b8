/*
 * Fetches overtime data for a URL on a worker thread and shows it on the overtime records screen:
 * hour counters per group and in total, plus a record list bound through a SimpleAdapter.
 * onPreExecute hides the list, shows the progress bar and starts a 5 s OvertimeRecordsTimer. If
 * the timer finishes first it cancels the task, and onCancelled hands the result to onPostExecute,
 * so both endings give the same UI. Every outcome hides the progress bar: when there are records
 * the list is shown, and otherwise the list is hidden and the message view explains why.
 */
package com.zentaria.iportal.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.SimpleAdapter;

import com.zentaria.iportal.R;
import com.zentaria.iportal.bean.OverTimeRecord;
import com.zentaria.iportal.bean.OverTimeResult;
import com.zentaria.iportal.util.PortalApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class OvertimeRecordsTask extends AsyncTask<String, Void, OverTimeResult> {

    final AtyOvertimeWorkingRecords activity;
    OvertimeRecordsTimer timer;

    OvertimeRecordsTask(AtyOvertimeWorkingRecords activity) {
        this.activity = activity;
    }

    protected OverTimeResult doInBackground(String... params) {

        // The api object and the result are stored in the activity as well as returned.
        activity.portalApi = new PortalApi();
        activity.overtimeWorkingInfo = activity.portalApi
                .getOverTime(params[0]);

        return activity.overtimeWorkingInfo;
    }

    @SuppressWarnings("unchecked")
    protected void onPostExecute(OverTimeResult result) {
        // This also runs through onCancelled after the timer has finished; cancelling a finished
        // timer has no effect.
        timer.cancel();
        if (result != null) {

            String status = result.getStatus();
            // getStatus must not return null here.
            if (status.equals("1")) {
                // Each counter gets an H suffix, so a value of 7.5 is shown as 7.5H.
                activity.tv_overtime_g1.setText(result.getGroup1Hours() + "H");
                activity.tv_overtime_g2.setText(result.getGroup2Hours() + "H");
                activity.tv_overtime_g3.setText(result.getGroup3Hours() + "H");
                activity.tv_overtime_all.setText(result.getAllHours() + "H");
                activity.tv_overtime_pre_g2.setText(result.getPreGroup2Hours()
                        + "H");

                // A fresh list replaces mData on each status-1 result, so rows from an earlier
                // query are dropped.
                activity.mData = new ArrayList<HashMap<String, Object>>();
                List<OverTimeRecord> lst = null;
                int size = 0;

                lst = result.getRecords();
                // The assignment inside the condition caches the size; a null or empty list goes
                // to the no-records branch.
                if (lst != null && (size = lst.size()) > 0) {
                    HashMap<String, Object> map = null;
                    for (int i = 0; i < size; i++) {
                        map = new HashMap<String, Object>();
                        map.put("END_TIME", lst.get(i).getEndTime());
                        map.put("OT_HOURS",
                                lst.get(i).getHours() + "H");
                        // getReason must not return null, because it is trimmed.
                        map.put("OT_REASON", lst.get(i).getReason().trim());
                        map.put("OT_STATUS", lst.get(i).getStatus());
                        // The type is wrapped in parentheses, so a type X is shown as (X).
                        map.put("OT_TYPE", "(" + lst.get(i).getType() + ")");
                        map.put("START_TIME", lst.get(i).getStartTime());
                        activity.mData.add(map);
                    }

                    // The key array and the view id array are paired by index: END_TIME fills
                    // overtime_item_end, OT_HOURS fills overtime_item_hours, and so on. Both
                    // arrays must keep the same order.
                    SimpleAdapter adapter = new SimpleAdapter(activity,
                            activity.mData, R.layout.overtime_working_item,
                            new String[] { "END_TIME", "OT_HOURS", "OT_REASON",
                                    "OT_STATUS", "OT_TYPE", "START_TIME" },
                            new int[] { R.id.overtime_item_end, R.id.overtime_item_hours, R.id.overtime_item_reason,
                                    R.id.overtime_item_status, R.id.overtime_item_type, R.id.overtime_item_start });
                    activity.lv_overtime_working_records_query
                            .setAdapter(adapter);

                    activity.refresh_listview_progressbar
                            .setVisibility(View.GONE);
                    activity.lv_overtime_working_records_query
                            .setVisibility(View.VISIBLE);
                } else {

                    // Status 1 with no records counts as a successful query with nothing to list,
                    // so the message view shows the overtime_working_query_successs text.
                    activity.refresh_listview_progressbar
                            .setVisibility(View.GONE);
                    activity.lv_overtime_working_records_query
                            .setVisibility(View.GONE);
                    activity.tv_overtime_working_show_nomessage
                            .setText(activity
                                    .getString(R.string.overtime_working_query_successs));
                    activity.tv_overtime_working_show_nomessage
                            .setVisibility(View.VISIBLE);
                }
            } else {

                // Any status other than 1 shows the server's message in place of the list.
                activity.refresh_listview_progressbar.setVisibility(View.GONE);
                activity.lv_overtime_working_records_query
                        .setVisibility(View.GONE);
                activity.tv_overtime_working_show_nomessage
                        .setVisibility(View.VISIBLE);
                activity.tv_overtime_working_show_nomessage.setText(result
                        .getMessage());
            }
        } else {

            // A null result shows the generic req_result_4 text.
            activity.refresh_listview_progressbar.setVisibility(View.GONE);
            activity.lv_overtime_working_records_query.setVisibility(View.GONE);
            activity.tv_overtime_working_show_nomessage
                    .setVisibility(View.VISIBLE);
            activity.tv_overtime_working_show_nomessage.setText(activity
                    .getString(R.string.req_result_4));
        }
    }

    /**
     * Runs instead of onPostExecute after cancel. The request has still finished, so its result
     * goes through exactly the same display logic.
     */
    protected void onCancelled(OverTimeResult result) {
        onPostExecute(result);
    }

    protected void onPreExecute() {
        super.onPreExecute();
        // The list stays hidden while loading, so rows from a previous query do not show under the
        // progress bar.
        activity.lv_overtime_working_records_query.setVisibility(View.GONE);

        activity.refresh_listview_progressbar.setVisibility(View.VISIBLE);

        // After 5000 ms the timer cancels the task with cancel(false); in between it logs a tick
        // about every 1000 ms.
        timer = new OvertimeRecordsTimer(this, 5000, 1000);
        timer.start();
    }

}
