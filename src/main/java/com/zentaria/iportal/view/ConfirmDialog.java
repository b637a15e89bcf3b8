/*
 * Shows a title and a message with confirm and cancel buttons, reports the choice to an optional
 * ConfirmCallback, and then closes. The title and message are stored at construction and written
 * into the views in onCreate, after the layout is set and the views are found.
 */
package com.zentaria.iportal.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zentaria.iportal.R;

/**
 * 带标题和消息的确认Dialog
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {


    private TextView titleView;
    private TextView messageView;
    private Button confirmButton;
    private Button cancelButton;

    private Context context;
    private String title,message;

    private ConfirmCallback listener;

    public ConfirmDialog(Context context, String title, String message){
        super(context,R.style.dialog_common);
        this.context = context;
        this.title = title;
        this.message = message;
    }

    private void initViews(){
        titleView = (TextView) findViewById(R.id.title);
        messageView = (TextView) findViewById(R.id.confirm_message);
        confirmButton = (Button) findViewById(R.id.confirm_enter);
        cancelButton = (Button) findViewById(R.id.confirm_cancel);
    }

    private void setTexts(){
        titleView.setText(title);
        messageView.setText(message);
    }

    private void setListeners(){
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    public void setListener(ConfirmCallback listener){
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because findViewById searches it. setTexts and
        // setListeners then depend on the views that initViews found.
        setContentView(R.layout.dialog_confirm);
        initViews();
        setTexts();
        setListeners();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The listener fires before dismiss, so it runs while the dialog is still showing.
            // With no listener, the button only closes the dialog.
            case R.id.confirm_enter:
                if(listener!=null)
                    listener.onConfirm();
                dismiss();
                break;
            case R.id.confirm_cancel:
                if(listener!=null)
                    listener.onCancel();
                dismiss();
                break;
        }
    }
}
