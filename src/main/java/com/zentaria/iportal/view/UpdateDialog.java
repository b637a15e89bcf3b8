/*
 * Drives an in-app update prompt. Callers show the dialog, then call showNewVersion with the found
 * VersionInfo or showError with a message. Pressing the update button builds the target APK path
 * and runs a DownloadRunnable on a new thread. That worker reports back through sendStatus and
 * sendProgress, which post Messages to an UpdateHandler carrying the status in what and any
 * percentage in arg1. The update button's tag decides what its next press does.
 */
package com.zentaria.iportal.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zentaria.iportal.R;
import com.zentaria.iportal.bean.VersionInfo;
import com.zentaria.iportal.prefs.DataCleaner;

import java.io.File;

/**
 * 显示版本更新
 */
public class UpdateDialog extends Dialog implements View.OnClickListener {

    TextView statusText;
    private TextView percentText;
    Button updateButton, cancelButton;

    private LinearLayout checkLayout, updateLayout;
    LinearLayout progressLayout;
    private ProgressBar progressBar;
    ProgressBar loadingBar;

    private String message, apkPath;
    VersionInfo versionInfo;

    private TextView titleText, messageText, detailText;

    /**
     * Byte count reported by the server; DownloadRunnable writes it and uses it as the divisor for
     * percentages.
     */
    int contentLength;
    Context context;
    private boolean downloading = false;

    public UpdateDialog(Context context) {
        super(context, R.style.dialog_normal);
        this.context = context;
    }

    private Handler handler = new UpdateHandler(this);

    void sendStatus(int status) {
        Message msg = Message.obtain(handler);
        msg.what = status;
        handler.sendMessage(msg);
    }

    final void sendProgress(int status,int progress){
        Message msg = Message.obtain(handler);
        msg.what = status;
        msg.arg1 = progress;
        handler.sendMessage(msg);
    }

    private void initViews() {

        checkLayout = (LinearLayout) findViewById(R.id.layout_checking);
        updateLayout = (LinearLayout) findViewById(R.id.layout_start_update);
        progressLayout = (LinearLayout) findViewById(R.id.layout_progress);

        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        loadingBar = (ProgressBar) findViewById(R.id.loading_bar);
        percentText = (TextView) findViewById(R.id.percent);
        titleText = (TextView) findViewById(R.id.tv_title);

        messageText = (TextView) findViewById(R.id.message);
        detailText = (TextView) findViewById(R.id.detail);
        statusText = (TextView) findViewById(R.id.status);

        updateButton = (Button) findViewById(R.id.approve);
        cancelButton = (Button) findViewById(R.id.cancel);
        // Tag 3 makes the first press start the download. Tags 0 and 1 make a press close the
        // dialog or launch the installer.
        updateButton.setTag(3);

        updateButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // With cancelling off, neither the back key nor a touch outside closes the dialog. Only
        // the buttons or a timed dismiss end it.
        setCancelable(false);

        if (!TextUtils.isEmpty(message)) {
            titleText.setText(message);
        }
    }

    private void startUpdate() {
        messageText.setVisibility(View.GONE);
        detailText.setVisibility(View.GONE);

        // Unboxing requires the tag to hold an Integer. Any value other than 0, 1 or 3 does
        // nothing beyond hiding the two texts.
        switch ((Integer) updateButton.getTag()) {
            case 0:// 点击关闭
                dismissDialog();
                break;
            case 1:// 点击安装
                Intent intent = new Intent(Intent.ACTION_VIEW);
                String type = "application/vnd.android.package-archive";
                // Points the installer at the same path that case 3 set and the download wrote to.
                intent.setDataAndType(Uri.fromFile(new File(getApkPath())), type);
                context.startActivity(intent);
                // Unlike dismiss, cancel also fires any cancel listener that has been set.
                cancel();
                break;
            case 3:// 开始更新
                System.out.println("getUpdateAppDirPath()"+this.getUpdateDirPath());
                System.out.println("context.getPackageName()"+context.getPackageName());
                System.out.println("versionInfo.getAndroid_ver()"+versionInfo.getVersion().replace(" ",""));
                // Spaces are stripped from the version string, so version "1. 2" yields the update
                // folder path plus the package name plus "1.2.apk".
                setApkPath(getUpdateDirPath() + context.getPackageName() + versionInfo.getVersion().replace(" ", "")+".apk");
                progressLayout.setVisibility(View.VISIBLE);
                // The path must be set before the thread starts, because DownloadRunnable reads it
                // through getApkPath.
                new Thread(downloadTask).start();
                break;
        }
    }

    Runnable downloadTask = new DownloadRunnable(this);

    public void runProgressLoop() {
        int progress = 0;
        while (downloading) {
            progressBar.setProgress(progress);
            progress += 10;
        }
    }

    /**
     * onCreate must already have run, since this writes to views found there. It hides the
     * checking layout and reveals the prompt and the release notes.
     */
    public void showNewVersion(VersionInfo versionInfo) {
        this.versionInfo = versionInfo;
        downloading=false;
        checkLayout.setVisibility(View.GONE);
        messageText.setVisibility(View.VISIBLE);
        detailText.setVisibility(View.VISIBLE);
        updateLayout.setVisibility(View.VISIBLE);
        messageText.setText("发现新版本" + versionInfo.getVersion() + ",是否升级？");
        detailText.setText(versionInfo.getDescription());
    }

    public void showError(String error) {
        downloading=false;
        updateLayout.setVisibility(View.GONE);
        checkLayout.setVisibility(View.GONE);
        messageText.setVisibility(View.VISIBLE);
        messageText.setText(error);
        // Closes the dialog two seconds later through DismissRunnable. The no-argument Handler
        // binds to the calling thread's Looper, so this must be called on a thread that has one.
        new Handler().postDelayed(new DismissRunnable(this),2 * 1000);
    }

    public void dismissDialog() {
        dismiss();
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

    public String getUpdateDirPath() {
        // Creates the folder on first use so the download can open its output file inside it.
        String path = DataCleaner.getRootPath() + "/Iportal/updateapk/";
        if (!new File(path).exists()) {
            new File(path).mkdirs();
        }
        return path;
    }

    public String getApkPath() {
        return apkPath;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismissDialog();
                break;
            case R.id.approve:
                startUpdate();
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        initViews();
    }

}
