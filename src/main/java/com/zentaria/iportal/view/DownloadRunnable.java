/*
 * Downloads the update package named by the dialog's VersionInfo to the dialog's APK path on a
 * worker thread. It reports through the dialog's handler: status 0 on every failure path, status 2
 * with a percentage as bytes arrive, and status 1 when the copy completes.
 */
package com.zentaria.iportal.view;

import android.text.TextUtils;

import com.zentaria.iportal.util.LogUtils;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

class DownloadRunnable implements Runnable {

    final UpdateDialog dialog;

    DownloadRunnable(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * 执行新版本下载
     */
    private void downloadApk() {
        // 取得相应的文件流

        try{
            if(TextUtils.isEmpty(this.dialog.versionInfo.getDownloadUrl())){
                dialog.sendStatus(0);
                return;
            }
            URL url = new URL(dialog.versionInfo.getDownloadUrl());
            URLConnection conn = url.openConnection();
            InputStream is = conn.getInputStream();
            dialog.contentLength = conn.getContentLength();

            // A length below 1 covers a missing Content-Length, where getContentLength returns -1.
            // The check also keeps the percentage division below from dividing by zero.
            if (dialog.contentLength < 1 || is == null) {
                dialog.sendStatus(0);
                return;
            }
            dialog.sendStatus(2);
            if (!TextUtils.isEmpty(dialog.getApkPath())) {
                FileOutputStream outputStream = new FileOutputStream(dialog.getApkPath());
                byte[] bs = new byte[1024];
                int len = -1;
                int total = 0;
                while((len= is.read(bs))!=-1){
                    outputStream.write(bs,0,len);
                    outputStream.flush();
                    total+=len;
                    LogUtils.logVerbose("UpdateDialog", "文件下载中>>>>" + (total * 100L / dialog.contentLength));
                    // The percentage is computed in long so that total*100 cannot overflow int on
                    // large files; for example, 1024 of 2048 bytes gives 50.
                    dialog.sendProgress(2,(int) (total*100L/dialog.contentLength));
                }
                dialog.sendStatus(1);
                is.close();
                outputStream.close();
                return;
            }
            // Reached only when no APK path has been set.
            dialog.sendStatus(0);
        }catch (Exception e){
            this.dialog.sendStatus(0);
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        downloadApk();
    }
}
