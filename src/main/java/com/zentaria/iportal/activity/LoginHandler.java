/*
 * Reacts, on the Looper thread of AtyLogin's handler, to the result codes of the login flow. A
 * server error and a status 0 check both replace the captcha image and show a toast. Status 1 and
 * 2 save the typed account as the user id, call getUserBaseInfo, start
 * CreateGesturePasswordActivity and finish the login screen; status 2 first logs out a different
 * user who was stored earlier. GET_BASEINFO_SUCCESS only closes the progress dialog.
 */
package com.zentaria.iportal.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zentaria.iportal.R;
import com.zentaria.iportal.app.LogoutHelper;
import com.zentaria.iportal.lock.CreateGesturePasswordActivity;
import com.zentaria.iportal.prefs.SysPreferences;
import com.zentaria.iportal.util.AppUtil;
import com.zentaria.iportal.util.CaptchaGenerator;

class LoginHandler extends Handler {
	final AtyLogin activity;
    LoginHandler(AtyLogin activity) {
        this.activity = activity;
    }
	  @Override
	    public void handleMessage(Message msg) {
	        switch (msg.what) {
                case AtyLogin.SERVER_ERROR:
                    // create captcha code
                    activity.progressDialog.dismiss();
                    activity.login_codeimage_iv.setImageBitmap(CaptchaGenerator.getInstance().createBitmap());
                    AppUtil.showToast(activity, activity.getResources().getString(R.string.network_error_label));
                    break;
                case AtyLogin.CHECK_DYNAMIC_SUCCESS:
                    activity.progressDialog.dismiss();
                    // parseInt throws NumberFormatException for a null or non-numeric status. Any
                    // number other than 0, 1 or 2 leaves the screen unchanged once the dialog has
                    // closed.
                    switch (Integer.parseInt(activity.commonResult.getStatus())) {
                        case 0:
                            //create captcha code 
                            activity.login_codeimage_iv.setImageBitmap(CaptchaGenerator.getInstance().createBitmap());
                            AppUtil.showToast(activity, activity.commonResult.getMessage());
                            break;
                        case 1:
                            SysPreferences.setUserId(activity, activity.login_account_text);
                            activity.getUserBaseInfo();
                            Intent intent1 = new Intent(activity, CreateGesturePasswordActivity.class);
                            // setFlags replaces every flag on the intent with exactly this value,
                            // unlike the 5 used for status 2; only this branch passes the typed
                            // dynamic code along, as DefaultPWD.
                            intent1.setFlags(7);
                            intent1.putExtra("DefaultPWD", activity.login_dynamiccode_text);
                            activity.startActivity(intent1);
                            activity.finish();
                            break;
                        case 2:
                            final String currentUserId = SysPreferences.getUserId(activity);
                            // Logout runs only when a stored id exists and belongs to another
                            // account; an empty stored id, which is the getUserId default, or the
                            // same account skips it.
                            if(!TextUtils.isEmpty(currentUserId)) {
                                if(!currentUserId.equals(activity.login_account_text)) {
                                    new LogoutHelper(activity, activity.app).logout();
                                } 
                            }
                            
                            // Saved after the logout call, so whatever that logout does to stored
                            // state happens before the new account's id is written.
                            SysPreferences.setUserId(activity, activity.login_account_text);
                            activity.getUserBaseInfo();
                            activity.startActivity(new Intent(activity, CreateGesturePasswordActivity.class).setFlags(5));
                            activity.finish();
                            break;
                    }
                    break;
                case AtyLogin.GET_BASEINFO_SUCCESS:
                    activity.progressDialog.dismiss();
                    break;
            }
	    }

}
