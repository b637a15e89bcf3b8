/*
 * Shows a phone number and collects an SMS verification code. The code goes, trimmed, to a
 * VerifyCodeCallback; a VerifyCancelCallback is signalled on cancel. Both callbacks are optional
 * and read at click time, and the dialog closes after a cancel or after a non-empty code.
 */
package com.zentaria.iportal.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zentaria.iportal.R;
import com.zentaria.iportal.util.AppUtil;

/**
 *短信验证码弹框
 */
public class VerifyCodeDialog extends Dialog implements View.OnClickListener {


    private TextView phoneText;
    private EditText codeInput;
    private Button cancelButton,confirmButton;

    private Context context;
    private String phone;

    private VerifyCodeCallback confirmCallback;
    private VerifyCancelCallback cancelCallback;

    public VerifyCodeDialog(Context context,String phone) {
        super(context,R.style.dialog_normal);
        this.context = context;
        this.phone = phone;
    }

    private void initViews(){
        phoneText = (TextView)findViewById(R.id.phone_no);
        codeInput = (EditText)findViewById(R.id.verify_code);
        confirmButton = (Button) findViewById(R.id.code_approve);
        cancelButton = (Button)findViewById(R.id.code_cancel);

        phoneText.setText(phone);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    private void submitCode(){
        // Blank input shows a toast and keeps the dialog open. Input of only spaces passes this
        // check and reaches the callback as an empty string.
        if(TextUtils.isEmpty(codeInput.getText())){
            AppUtil.showToast(context,"请填写手机验证码");
        }else{
            if(confirmCallback!=null){
                confirmCallback.onCode(codeInput.getText().toString().trim());
            }
            // Dismissal follows the callback, so the callback runs while the dialog is still up.
            dismiss();
        }
    }

    private void notifyCancel(){
        if(cancelCallback!=null){
            cancelCallback.onCancel();
        }
        dismiss();
    }

    public void setCallbacks(VerifyCodeCallback confirmCallback,VerifyCancelCallback cancelCallback){
        this.confirmCallback = confirmCallback;
        this.cancelCallback = cancelCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_code);
        initViews();
        // With cancelling off, neither the back key nor a touch outside closes the dialog, so the
        // user can leave only through its two buttons.
        this.setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.code_approve:
                submitCode();
                break;
            case R.id.code_cancel:
                notifyCancel();
                break;
        }
    }
}
