package com.zentaria.iportal.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.zentaria.iportal.R;
import com.zentaria.iportal.bean.CommonResult;
import com.zentaria.iportal.util.ToastUtils;

/**
 * Shows the reply of FeedBackTask: 1 carries the server's result and its Msg is shown, 0 means no
 * reply. Either way the confirm button, switched off while sending, can be pressed again.
 */
class FeedBackHandler extends Handler {

	final AtyFeedBack activity;

	FeedBackHandler(AtyFeedBack activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			CommonResult result = (CommonResult) msg.obj;
			ToastUtils.showToastWithDuration(activity, result.getMsg(),
					Toast.LENGTH_SHORT);
			break;
		default:
			ToastUtils.showToastWithDuration(activity,
					activity.getString(R.string.internet_error),
					Toast.LENGTH_SHORT);
			break;
		}
		activity.btn_confirm.setClickable(true);
	}

}
