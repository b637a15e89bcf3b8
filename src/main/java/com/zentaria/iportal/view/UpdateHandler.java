package com.zentaria.iportal.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Shows the download of DownloadRunnable in the update dialog on the main thread: 2 is progress
 * (arg1 the percent), 1 finished (the update button now installs, tag 1), 0 failed (the update
 * button now closes the dialog, tag 0).
 */
class UpdateHandler extends Handler {

    final UpdateDialog dialog;

    UpdateHandler(UpdateDialog dialog) {
        super(Looper.getMainLooper());
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:// 下载失败
                dialog.statusText.setText("下载失败");
                dialog.updateButton.setText("关闭");
                dialog.updateButton.setTag(0);
                dialog.updateButton.setEnabled(true);
                break;
            case 1:// 下载完成
                dialog.loadingBar.setProgress(100);
                dialog.statusText.setText("下载完成");
                dialog.updateButton.setText("安装");
                dialog.updateButton.setTag(1);
                dialog.updateButton.setEnabled(true);
                break;
            case 2:// 下载中
                // The button stays off while the file is written, so a second tap starts no second download.
                dialog.updateButton.setEnabled(false);
                dialog.loadingBar.setProgress(msg.arg1);
                dialog.statusText.setText("正在下载 " + msg.arg1 + "%");
                break;
            default:
                break;
        }
    }
}
