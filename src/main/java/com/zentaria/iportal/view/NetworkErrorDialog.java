/*
 * Shows a connection-failure notice whose only button closes it. onCreate inflates the layout and
 * wires the button, and onClick dismisses on that button's id.
 */
package com.zentaria.iportal.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zentaria.iportal.R;

/**
 * 网络或服务器连接失败的提示Dialog，只有一个关闭按钮
 */
public class NetworkErrorDialog extends Dialog implements View.OnClickListener {

    private Button okButton;

    public NetworkErrorDialog(Context context) {
        super(context, R.style.dialog_common);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_network_error);
        // The lookup must follow setContentView, or findViewById finds nothing.
        okButton = (Button) findViewById(R.id.network_error_ok);
        okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id fall through and leave the dialog open.
        switch (v.getId()) {
            case R.id.network_error_ok:
                dismiss();
                break;
        }
    }
}
