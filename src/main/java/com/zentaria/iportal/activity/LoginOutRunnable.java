/*
 * Calls the logout URL through the setting screen's API and copies IsOK and Msg from the reply's
 * LoginOutCOMResult object into the screen's shared commonResult. That object is then posted to
 * the screen's handler as SERVER_SUCESS.
 */
package com.zentaria.iportal.activity;

import org.json.JSONException;
import org.json.JSONObject;

class LoginOutRunnable implements Runnable {
	
	final AtySetting setting;
    private final String url;

    LoginOutRunnable(AtySetting setting, String url) {
        this.setting = setting;
        this.url = url;
    }

    @Override
    public void run() {
        String result = setting.portalApi.requestData(url);
        // An unparsable reply is reported as message 1, as no reply is.
        if (result != null) {
            try {
                JSONObject json = new JSONObject(result);
                // getJSONObject and getString throw JSONException when a key is missing, so a
                // reply without IsOK or Msg also ends in SERVER_ERROR.
                JSONObject jsonResult = json.getJSONObject("LoginOutCOMResult");
                setting.commonResult.setIsOK(jsonResult.getString("IsOK"));
                setting.commonResult.setMsg(jsonResult.getString("Msg"));
                setting.handler.sendMessage(setting.handler.obtainMessage(AtySetting.SERVER_SUCESS,
                        setting.commonResult));
            } catch (JSONException e) {
                e.printStackTrace();
                setting.handler.sendEmptyMessage(AtySetting.SERVER_ERROR);
            }

        } else {
            setting.handler.sendEmptyMessage(AtySetting.SERVER_ERROR);
        }

    }
}
