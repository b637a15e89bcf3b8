/*
 * Handles worker results on the welcome activity's thread. After a successful auto-login check it
 * dismisses the progress dialog and branches on the result status. Status 1 starts the profile
 * load for the returned user name, opens the gesture-unlock screen and finishes. Status -1 logs
 * out and opens the login screen. Any other status leaves the user on the welcome pages. A failed
 * check dismisses the dialog and shows a network-failure toast.
 */
package com.zentaria.iportal.welcomepager;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.zentaria.iportal.R;
import com.zentaria.iportal.app.LogoutHelper;
import com.zentaria.iportal.activity.AtyLogin;
import com.zentaria.iportal.bean.CommonResult;
import com.zentaria.iportal.lock.UnlockGesturePasswordActivity;
import com.zentaria.iportal.util.AppUtil;

class WelcomePagerHandler extends Handler {
    private final AtyWelcomePager pager;

    WelcomePagerHandler(AtyWelcomePager pager) {
        this.pager = pager;
    }

    @Override
    public void handleMessage(final Message msg) {
        // GET_BASEINFO_SUCCESS has no case and falls to default.
        switch (msg.what) {
            case AtyWelcomePager.GET_SUCCESS:// 获取成功
                pager.progressDialog.dismiss();
                CommonResult result = (CommonResult) msg.obj;
                // The status string is parsed as an integer, so "-1" selects the logout branch. A
                // non-numeric status would throw a NumberFormatException at this point.
                switch (Integer.parseInt(result.getStatus())) {
                    case 1:// 手机已经绑定账号
                        String userName = result.getUserName();
                        // The profile load runs on the executor independently of the screen switch
                        // that follows.
                        pager.getUserBaseInfo(userName);
                        pager.startActivity(new Intent(pager, UnlockGesturePasswordActivity.class).setFlags(Intent.FLAG_DEBUG_LOG_RESOLUTION));
                        pager.finish();
                        break;

                    case -1:
                        // Logout runs before the login screen is started and this activity
                        // finishes.
                        new LogoutHelper(pager, pager.app).logout();
                        Intent intent = new Intent(pager, AtyLogin.class);
                        intent.setFlags(Intent.FLAG_FROM_BACKGROUND);
                        pager.startActivity(intent);
                        pager.finish();
                        break;

                    default:
                        break;
                }
                break;

            case AtyWelcomePager.GET_ERROR:// 获取失败
                pager.progressDialog.dismiss();
                AppUtil.showToast(pager, pager.getString(R.string.check_network_failure));
                break;

            case AtyWelcomePager.GET_BASEINFO_ERROR:// 获取用户基本信息失败
                // No dialog is dismissed here because getUserBaseInfo does not show one.
                AppUtil.showToast(pager, pager.getString(R.string.check_network_failure));
                break;
            default:
                break;
        }
    }
}
