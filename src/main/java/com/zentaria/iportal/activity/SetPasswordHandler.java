/*
 * Handles the outcome of SetPasswordRunnable on the set-password screen. SERVER_ERROR closes the
 * progress dialog and shows a generic error toast. SET_PASSWORD_SUCCESS only means a reply
 * arrived, so the CommonResult in msg.obj is checked. Status 1 clears the first-login and
 * security-authorized preferences, opens AtyMain and finishes this screen; any other status toasts
 * the server's message.
 */
package com.zentaria.iportal.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.zentaria.iportal.bean.CommonResult;
import com.zentaria.iportal.prefs.SysPreferences;
import com.zentaria.iportal.util.AppUtil;

class SetPasswordHandler extends Handler {
    final AtySetPassword activity;

    SetPasswordHandler(AtySetPassword activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
        case AtySetPassword.SERVER_ERROR: {
            // **********关闭进度条**********
            activity.progressDialog.dismiss();

            // **********提示数据错误**********
            AppUtil.showToast(activity.getApplicationContext(),
                    "数据发生错误，请稍候再试");

            break;
        }
        case AtySetPassword.SET_PASSWORD_SUCCESS: {
            activity.progressDialog.dismiss();

            // SetPasswordRunnable posts this code only with a non-null result attached.
            CommonResult resultInfo = (CommonResult) msg.obj;

            // Comparing from the literal side lets a null status fall through to the failure toast
            // instead of throwing.
            if ("1".equals(resultInfo.getStatus())) { // 密码设置成功

                // 重置首次登录标志
                SysPreferences.setFirstLogin(activity, false);

                // 重置安全验证标志
                SysPreferences.setSecurityAuthorized(
                        activity, false);

                // **********跳转至首页**********
                Intent intent = new Intent();
                // The application context builds the Intent, but startActivity is called on the
                // activity itself.
                intent.setClass(activity.getApplicationContext(),
                        AtyMain.class);
                activity.startActivity(intent);

                // **********结束当前活动**********
                activity.finish();
            } else {
                // 提示设置密码失败
                AppUtil.showToast(activity.getApplicationContext(),
                        resultInfo.getMessage());
            }

            break;
        }
        default:
            break;
        }
    }
}
