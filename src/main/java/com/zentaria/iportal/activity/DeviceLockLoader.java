/*
 * Fetches device lock rows with a blocking request, so it has to run off the UI thread, and
 * reports the outcome to activity.handler as a message code. Each element of the response's
 * GetDeviceLockCOMResult array becomes one map in activity.mData. It also writes activity.length
 * and activity.deviceLockResult on this thread, before the message is sent, for the UI side to
 * read. A null response or any JSON error ends in SERVER_ERROR; otherwise the IsOK value picks
 * success or error.
 */
package com.zentaria.iportal.activity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zentaria.iportal.R;

class DeviceLockLoader implements Runnable{
    private final String url;
    final AtyLockDeviceSetting activity;

    DeviceLockLoader(AtyLockDeviceSetting activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        String response = activity.portalApi.requestData(url);
        JSONArray jsonArray;
        try {
            if (response != null) {
                JSONObject jsonObj = new JSONObject(response);
                jsonArray = jsonObj.getJSONArray("GetDeviceLockCOMResult");
                activity.length = jsonArray.length();
                for (int i = 0; i < activity.length; i++) {
                    JSONObject everyJsonObject = jsonArray.getJSONObject(i);
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("image", R.drawable.arc);
                    map.put("title", everyJsonObject.getString("Pro1"));
                    map.put("text", everyJsonObject.getString("Pro2"));
                    // Every element overwrites IsOK and Msg, so the last element decides the
                    // outcome: elements with IsOK "1", "0", "1" yield success. With an empty array
                    // nothing is written here, and the test below sees whatever deviceLockResult
                    // already held.
                    activity.deviceLockResult.setIsOK(everyJsonObject.getString("IsOK"));
                    activity.deviceLockResult.setMsg(everyJsonObject.getString("Msg"));
                    // Rows are appended and mData is not cleared here, so a second run adds its
                    // rows after the first run's.
                    activity.mData.add(map);
                }
                if (activity.deviceLockResult.getIsOK().equals("1")) {
                    activity.handler.sendMessage(activity.handler.obtainMessage(AtyLockDeviceSetting.GETDEVICEINFO_SUCCESS, activity.deviceLockResult));
                } else {
                    activity.handler.sendMessage(activity.handler.obtainMessage(AtyLockDeviceSetting.GETDEVICEINFO_ERROR, activity.deviceLockResult));
                }
            } else {
                activity.handler.sendEmptyMessage(AtyLockDeviceSetting.SERVER_ERROR);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(AtyLockDeviceSetting.SERVER_ERROR);
        }

    }
}
