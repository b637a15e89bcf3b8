/*
 * Fetches version info off the main thread and reports the outcome through an UpdateDialog on the
 * about screen. onPreExecute creates, shows and starts the dialog and stores it in the activity's
 * dialog field. onPostExecute then either hands the result to compareVersion or shows an error in
 * that same dialog, so the dialog must exist before the result arrives.
 */
package com.zentaria.iportal.activity;

import android.os.AsyncTask;

import com.zentaria.iportal.R;
import com.zentaria.iportal.bean.VersionInfo;
import com.zentaria.iportal.util.PortalApi;
import com.zentaria.iportal.view.UpdateDialog;

public class CheckVersionTask extends AsyncTask<Void, Void, VersionInfo> {

    final AtyAbout activity;

    protected CheckVersionTask(AtyAbout activity) {
        this.activity = activity;
    }

    protected VersionInfo doInBackground(Void... params) {
        return new PortalApi().getVersionInfo();
    }

    protected void onPostExecute(VersionInfo result) {
        if (result != null) {
            activity.compareVersion(result);
        } else {
            // A null result reuses the dialog from onPreExecute to show the failure text plus the
            // retry hint.
            activity.dialog.showError("获取新版本失败，"
                    + activity.getResources().getString(R.string.check_update_retry));
        }
    }

    protected void onPreExecute() {
        super.onPreExecute();
        activity.dialog = new UpdateDialog(activity);
        activity.dialog.show();
        activity.dialog.runProgressLoop();
    }

}
