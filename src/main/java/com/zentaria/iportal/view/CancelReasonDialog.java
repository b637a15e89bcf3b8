/*
 * Asks the user for a cancellation reason and hands the trimmed text to a ReasonCallback, or
 * signals a ReasonCancelCallback when the user backs out. Views are bound in onCreate, and the
 * callbacks are read only at click time, so setCallbacks can be called at any point before a
 * button is pressed. Both callbacks are optional, and the dialog closes itself after a cancel or
 * after a valid reason.
 */
package com.zentaria.iportal.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zentaria.iportal.R;
import com.zentaria.iportal.util.AppUtil;

/**
 * 填写取消原因的Dialog
 */
public class CancelReasonDialog extends Dialog implements View.OnClickListener {

    private EditText reasonInput;
    private Button cancelButton,confirmButton;
    private Context context;

    private ReasonCallback confirmCallback;
    private ReasonCancelCallback cancelCallback;

    public CancelReasonDialog(Context context){
        super(context,R.style.dialog_normal);
        this.context = context;
    }

    private void initViews(){
        reasonInput = (EditText) findViewById(R.id.txt_reason);
        cancelButton = (Button) findViewById(R.id.cancel);
        confirmButton = (Button) findViewById(R.id.approve);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    private void submitReason(){
        // The check runs on the raw text. Blank input keeps the dialog open with a toast, while
        // input of only spaces passes and reaches the callback as an empty string after trim.
        if(TextUtils.isEmpty(reasonInput.getText())){
            AppUtil.showToast(context,"请填取消原因");
        }else{
            if(confirmCallback!=null){
                confirmCallback.onReason(reasonInput.getText().toString().trim());
            }
            // Dismissal follows only a non-empty reason, so a failed check leaves the dialog up
            // for another try.
            dismiss();
        }
    }

    private void notifyCancel(){
        if(cancelCallback!=null){
            cancelCallback.onCancel();
        }
        dismiss();
    }

    public void setCallbacks(ReasonCallback confirmCallback,ReasonCancelCallback cancelCallback){
        this.confirmCallback = confirmCallback;
        this.cancelCallback = cancelCallback;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cancel_shift);
        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancel:
                notifyCancel();
                break;
            case R.id.approve:
                submitReason();
                break;
        }
    }
}
