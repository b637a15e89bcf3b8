/*
 * Runs on a worker thread, calls the auto-login check and posts exactly one message to
 * AtyWelcomePager's handler. It sends GET_SUCCESS with the result attached, or GET_ERROR when the
 * call returns null, so the handler always gets a chance to dismiss the progress dialog.
 */
package com.zentaria.iportal.welcomepager;

import com.zentaria.iportal.bean.CommonResult;
import com.zentaria.iportal.util.PortalApi;

class AutoLoginCheckRunnable implements Runnable {
    final AtyWelcomePager pager;
    private final PortalApi api;
    private final String url;

    AutoLoginCheckRunnable(AtyWelcomePager pager, PortalApi api, String url) {
        this.pager = pager;
        this.api = api;
        this.url = url;
    }

    @Override
    public void run() {
        CommonResult result = api.autoLoginCheck(url);
        if (result != null) {
            pager.handler.sendMessage(pager.handler.obtainMessage(AtyWelcomePager.GET_SUCCESS, result));
        } else {
            pager.handler.sendEmptyMessage(AtyWelcomePager.GET_ERROR);
        }
    }
}
