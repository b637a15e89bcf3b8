/*
 * Shows a message in a tip-style Dialog whose single OK button closes it. It wraps a Dialog
 * instead of extending one, and it rebuilds the content view on every show call.
 */
package com.zentaria.iportal.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zentaria.iportal.R;

/**
 * 自定义消息显示Dialog
 */
public class MessageDialog implements android.view.View.OnClickListener {

    private Button okButton;
    private TextView messageView;
    private Dialog dialog;
    private Context context;
    private String message;

    public MessageDialog(Context context, String message) {
        this.context = context;
        this.message = message;
        dialog = new Dialog(context, R.style.dialog_tip);
    }

    public void show() {
        // The view is inflated with a null parent, so the root layout parameters in the XML are
        // not applied, and a fresh view is built each time show runs.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog, null);
        dialog.setContentView(view);
        dialog.setTitle("提示信息");
        messageView = (TextView) view.findViewById(R.id.tv_message);
        okButton = (Button) view.findViewById(R.id.ok);
        messageView.setText(message);
        okButton.setOnClickListener(this);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                dialog.dismiss();
                break;
        }
    }
}
