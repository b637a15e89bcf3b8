/*
 * Second step of a password reset: the user enters a new password twice, and it is sent to the
 * server together with the account, device id and values carried over from the previous screen.
 * onCreate wires the views, then initData reads the account and flags from the launching intent.
 * The submit button runs createNewPwd, which checks the saved network state and then runs three
 * checks in order: not empty, at least 6 characters, both entries equal. Only when all three pass
 * does it show a progress dialog and start ForgetPwdNextRunnable with the built URL on a new
 * thread. The handler field is built with this activity, and the result is handled outside this
 * file.
 */
package com.zentaria.iportal.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zentaria.iportal.R;
import com.zentaria.iportal.bean.CommonResult;
import com.zentaria.iportal.prefs.SysPreferences;
import com.zentaria.iportal.util.ApiUrls;
import com.zentaria.iportal.util.AppUtil;
import com.zentaria.iportal.util.PortalApi;
import com.zentaria.iportal.view.NetworkErrorDialog;

import java.net.URLEncoder;

public class AtyForgetPwdNext extends AtyBase implements View.OnClickListener{
    private TextView title, tv_version_code;
    private Button btn_back;
    /**新密码*/
    private EditText forgetpwd_newpwd_et;
    /**确认新密码*/
    private EditText forgetpwd_confirmnewpwd_et;
    /**提交密码*/
    private Button forgetpwd_lastsubmit_bt;
    /**新密码*/
    private String forgetpwd_newpwd_et_str;
    /**确认密码*/
    private String forgetpwd_confirmnewpwd_et_str;

    /**accountNo，deviceId*/
    private String accountNo, deviceId;
    PortalApi portalApi;
    ProgressDialog progressDialog;
    CommonResult commonResult;
    public static final int SETPWD_SETING_FLAG=5;
    /**
     * Holds the flags of the launching intent, copied in initData; nothing in this class reads it
     * afterwards.
     */
    int SUCESS_TO_WHERE;
    static final int SETPWD_SUCCESS =1;
    static final int SETPWD_ERROR=2;
    static final int SERVER_ERROR=3;

    @Override
    public void onmygc() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.forgetpwd_lastsubmit_bt:
                createNewPwd();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_pwd_next);
        initView();
        initData();
    }


    /**
     * Built when the field is initialised, before onCreate runs, and bound to this activity
     * instance; the annotation only silences the handler-leak lint warning.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new ForgetPwdNextHandler(AtyForgetPwdNext.this);

    private void initView() {

        title = (TextView) findViewById(R.id.tv_title);
        title.setText(getString(R.string.action_forget_pwd));
        tv_version_code= (TextView) findViewById(R.id.tv_version_code);    //最底层的版本号
        tv_version_code.setText(AppUtil.getVersionName(AtyForgetPwdNext.this));

        forgetpwd_newpwd_et=(EditText) findViewById(R.id.forgetpwd_newpwd_et);//新密码
        forgetpwd_confirmnewpwd_et=(EditText) findViewById(R.id.forgetpwd_confirmnewpwd_et);//确认新密码
        forgetpwd_lastsubmit_bt=(Button) findViewById(R.id.forgetpwd_lastsubmit_bt);//提交
        forgetpwd_lastsubmit_bt.setOnClickListener(this);

        btn_back = (Button) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
    }
    /**
     * Reads the launching intent, so it must run after the activity is created; if no "accountNo"
     * extra was passed, accountNo stays null and is still used to build the URL.
     */
    public void initData() {
        portalApi = new PortalApi();
        deviceId = AppUtil.getDeviceUuid(this);
        commonResult = new CommonResult();
        accountNo = getIntent().getStringExtra("accountNo");
        // getFlags returns the intent's whole flag bitmask, not a single code.
        SUCESS_TO_WHERE=getIntent().getFlags();
    }


/*****************************************************************************
     * 进行网络访问
     ****************************************************************************/
    private void createNewPwd() {
        Boolean connectedState = SysPreferences.getNetworkState(AtyForgetPwdNext.this);
        // 1.获取按钮的点击事件并并且获取两个密码的输入框
        forgetpwd_newpwd_et_str = forgetpwd_newpwd_et.getText().toString().trim();
        forgetpwd_confirmnewpwd_et_str = forgetpwd_confirmnewpwd_et.getText().toString().trim();

        // Goes by the network state stored in SysPreferences, not a fresh connectivity check; when
        // it says offline, only the error dialog appears.
        if (connectedState) {
            // 2.对两个输入框进行联网条件的判断以及对话框的显示(判断新密码，确认新密码是否为空，新密码格式是否正确，两次密码输入是否一致)
            if (CheckInputIsEmpty(forgetpwd_newpwd_et_str,forgetpwd_confirmnewpwd_et_str)&&CheckPassWordLength(forgetpwd_newpwd_et_str)&&CheckOldNewPWD(forgetpwd_newpwd_et_str,forgetpwd_confirmnewpwd_et_str)) {
                progressDialog = new ProgressDialog(AtyForgetPwdNext.this);
                progressDialog.setMessage(getString(R.string.login_loading));
                progressDialog.show();
                // Placeholders are filled in this order: account, device id, confirmed password,
                // dynamicMessageId, flag_networkType, and the dynamic password from the previous
                // screen; the encrypted values are URL-encoded, while the two middle extras go in
                // unchanged.
                String url = String.format(ApiUrls.setNewPasswordUrl,
                        URLEncoder.encode(AppUtil.encryptString(accountNo)),
                        URLEncoder.encode(AppUtil.encryptString(deviceId)),
                        URLEncoder.encode(AppUtil.encryptString(forgetpwd_confirmnewpwd_et_str)),
                        getIntent().getStringExtra("dynamicMessageId"),
                        getIntent().getStringExtra("flag_networkType"),
                        URLEncoder.encode(AppUtil.encryptString(getIntent().getStringExtra("forgetpwd_dynamicpwd_et_str")))
                );
                // The request runs off the main thread; the progress dialog shown above is left
                // open here.
                new Thread(new ForgetPwdNextRunnable(AtyForgetPwdNext.this, url)).start();
            }
        } else {
            new NetworkErrorDialog(AtyForgetPwdNext.this).show();
        }
    }

    /**
     * Counts characters of the trimmed text: "12345" fails and shows the pwdmessage error on the
     * new-password field, while "123456" passes.
     */
    private Boolean CheckPassWordLength(String forgetpwd_newpwd_et_str) {
//首先对密码进行判断
        Boolean pwdflag = false;
        if (forgetpwd_newpwd_et_str.length()<6) {
            AppUtil.showError(getString(R.string.pwdmessage),forgetpwd_newpwd_et);
        } else {
            pwdflag = true;
        }
        return pwdflag;
    }

    private Boolean CheckOldNewPWD(String forgetpwd_newpwd_et_str,
                                   String forgetpwd_confirmnewpwd_et_str) {
        //判断两次输入的密码是否一致
        Boolean newpwdflag = false;
        // TextUtils.equals compares contents and is case-sensitive, so "Abc123" and "abc123" count
        // as different.
        if (!TextUtils.equals(forgetpwd_newpwd_et_str,
                forgetpwd_confirmnewpwd_et_str)) {
            AppUtil.showError(getString(R.string.twoinputerror),forgetpwd_confirmnewpwd_et);
        } else {
            newpwdflag = true;
        }
        return newpwdflag;
    }
    /**
     * Returns true only when both entries are non-empty; the new-password field is checked first,
     * so if both are empty only its error is shown.
     */
    private boolean CheckInputIsEmpty(String newpwdet,String confirmnewPwdet) {
        // 2.对两个输入框进行判断，首先判断两个输入框输入是否为空
        if (TextUtils.isEmpty(newpwdet)) {
            AppUtil.showError(getString(R.string.newpwderror_null), forgetpwd_newpwd_et);
        } else if (TextUtils.isEmpty(confirmnewPwdet)) {
            AppUtil.showError(getString(R.string.confirmnewpwderror_null), forgetpwd_confirmnewpwd_et);
        } else {
            return true;
        }
        return false;
    }
}
