/*
 * Positive button of the crash dialog: confirms with a toast, uploads the report on a separate
 * thread through ReportRunnable, then closes the dialog and exits the app.
 */
package com.zentaria.iportal.manager;

import android.content.DialogInterface;
import android.widget.Toast;

import com.zentaria.iportal.app.App;
import com.zentaria.iportal.util.ToastUtils;

class ReportClickListener implements DialogInterface.OnClickListener{

	final CrashHandler handler;
	private final String report ;
	
	ReportClickListener(CrashHandler handler,String report){
		this.handler=handler;
		this.report=report;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
				try {
					// The toast is shown before the upload thread starts; the catch covers only
					// failures to start it, not upload errors.
					ToastUtils.showToastWithDuration(handler.context,
							"提交成功, 谢谢您，我们将很快改善^O^",
							Toast.LENGTH_LONG);
					Thread thread = new Thread(new ReportRunnable(handler,report));
					thread.start();
				} catch (Exception e) {
					ToastUtils.showToastWithDuration(handler.context, "提交出错，抱歉",
							Toast.LENGTH_LONG);
				} finally {
					try {
						// Waits one second on the dialog's thread before dismissing, while the
						// upload thread keeps running.
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					dialog.dismiss();
					App.getInstance().exitApp();

				}
	}
}
