/*
 * Turns the result codes that match those DeviceLockLoader posts into UI changes on
 * AtyLockDeviceSetting. It runs on the thread whose Looper the no-argument Handler constructor
 * bound it to, which is the thread that created it. Each handled code first dismisses the progress
 * dialog, then either binds activity.mData to the list or reports an error; unknown codes are
 * ignored and leave the dialog showing.
 */
package com.zentaria.iportal.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.SimpleAdapter;

import com.zentaria.iportal.R;
import com.zentaria.iportal.util.AppUtil;
import com.zentaria.iportal.view.NetworkErrorDialog;

class DeviceLockHandler extends Handler {
    final AtyLockDeviceSetting activity;

    DeviceLockHandler(AtyLockDeviceSetting activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
            switch (msg.what) {
                case AtyLockDeviceSetting.GETDEVICEINFO_SUCCESS:
                    activity.progressDialog.dismiss();
                    // SimpleAdapter matches the keys image, title and text of each mData map, by
                    // position, to the three view ids, so these keys must stay identical to the
                    // ones DeviceLockLoader puts.
                    SimpleAdapter mAdapter = new SimpleAdapter(activity, activity.mData, R.layout.einfo_device_lock,
                            new String[] { "image", "title", "text" }, new int[] { R.id.device_lock_image,
                                    R.id.device_lock_title, R.id.device_lock_text });
                    activity.device_lock_deviceinfo_lv.setAdapter(mAdapter);
                    break;
                // Reached when the server answered but IsOK was not "1"; a null or unparsable
                // response arrives as SERVER_ERROR instead and only shows a toast.
                case AtyLockDeviceSetting.GETDEVICEINFO_ERROR:
                    activity.progressDialog.dismiss();
                    new NetworkErrorDialog(activity).show();
                    break;
                case AtyLockDeviceSetting.SERVER_ERROR:
                    activity.progressDialog.dismiss();
                    AppUtil.showToast(activity, activity.getResources().getString(R.string.network_error_label));
                    break;
                default:
                    break;
            }
    }
}
