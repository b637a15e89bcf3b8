/*
 * Loads rest-hour figures for AtyLeaveYear without blocking the UI thread. doInBackground passes
 * the first execute argument to PortalApi.getRestInfo and stores the result in
 * activity.restYearResult, and onPostExecute receives that same result on the UI thread. Success
 * fills four TextViews, an IsOK other than "1" shows the server's Msg, and a null result shows the
 * network error text.
 */
package com.zentaria.iportal.activity;

import android.os.AsyncTask;

import com.zentaria.iportal.R;
import com.zentaria.iportal.bean.ApiResult;
import com.zentaria.iportal.util.AppUtil;
import com.zentaria.iportal.util.PortalApi;

class LeaveYearTask extends AsyncTask<String, Integer, ApiResult>{
    final AtyLeaveYear activity;

    LeaveYearTask(AtyLeaveYear activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected ApiResult doInBackground(String... params) {
        // execute needs at least one argument, because params[0] with none throws
        // ArrayIndexOutOfBoundsException; each run replaces the activity's PortalApi with a new
        // one.
        activity.portalApi = new PortalApi(); 
        activity.restYearResult = activity.portalApi.getRestInfo(params[0]);     
        return activity.restYearResult;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {        
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(ApiResult result) {   
        if(result != null){
            super.onPostExecute(result);
            if(result.getIsOK().equals("1")){
                // Each figure gets an "H" suffix, so a value "8" is shown as 8H.
                activity.tv_last_rest_hours.setText(result.getLastRestHours() + "H");
                activity.tv_rest_hours.setText(result.getRestHours() + "H");
                activity.tv_leave_hours.setText(result.getLeaveHours() + "H");
                activity.tv_remain_hours.setText(result.getRemainHours() + "H");
            }else{
                AppUtil.showToast(activity, result.getMsg());
            }
        }else{
            AppUtil.showToast(activity, activity.getResources().getString(R.string.network_error_label));
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    /**
     * The body is empty and does not call super, so a cancellation that completes after
     * doInBackground does not reach the no-argument onCancelled above through this path, and
     * onPostExecute is skipped as well.
     */
    @Override
    protected void onCancelled(ApiResult result) {
    }

}
