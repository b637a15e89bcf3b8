package com.zentaria.iportal.lock;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zentaria.iportal.R;
import com.zentaria.iportal.activity.AtyBase;
import com.zentaria.iportal.activity.AtyMain;
import com.zentaria.iportal.prefs.SysPreferences;
import com.zentaria.iportal.util.AppUtil;

/**
 * 手势密码解锁：画出的手势与LockManager保存的一致才放行，不一致时拒绝并清空重画。
 * 模式由启动Intent的flags决定：
 * 8 自动登录之后，解锁后进入首页（AtyMain）；
 * 5 从后台回到应用时（AtyBaseLock），解锁后回到原来的界面；
 * 6 设置里修改手势，解锁后设置新的手势（CreateGesturePasswordActivity，模式6）。
 * 还没有保存过手势时直接去设置手势。
 */
public class UnlockGesturePasswordActivity extends AtyBase implements View.OnClickListener,
		GesturePadView.OnPatternListener {

	static final int MODE_RESUME = 5;
	static final int MODE_CHANGE = 6;
	static final int MODE_AUTO_LOGIN = 8;

	private TextView gesture_tip;
	private GesturePadView gesture_pad;
	private int mode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unlock_gesture_password);
		mode = getIntent().getFlags();
		TextView title = (TextView) findViewById(R.id.gesture_title);
		title.setText(mode == MODE_CHANGE ? "修改手势密码" : "手势密码解锁");
		gesture_tip = (TextView) findViewById(R.id.gesture_tip);
		gesture_pad = (GesturePadView) findViewById(R.id.gesture_pad);
		gesture_pad.setOnPatternListener(this);
		Button gesture_clear = (Button) findViewById(R.id.gesture_clear);
		Button gesture_ok = (Button) findViewById(R.id.gesture_ok);
		gesture_clear.setOnClickListener(this);
		gesture_ok.setOnClickListener(this);
		showTip(mode == MODE_CHANGE ? "请绘制原手势密码" : "请绘制手势密码", Color.DKGRAY);

		if (!app.getLockManager().savedPatternExists()) {
			// 没有可以校验的手势：自动登录后设置手势再进首页，其他情况设置手势后回到原来的界面
			startActivity(new Intent(this, CreateGesturePasswordActivity.class)
					.setFlags(mode == MODE_AUTO_LOGIN ? CreateGesturePasswordActivity.MODE_LOGIN
							: CreateGesturePasswordActivity.MODE_CHANGE));
			finish();
		}
	}

	private void showTip(String tip, int color) {
		gesture_tip.setText(tip);
		gesture_tip.setTextColor(color);
		gesture_pad.clearPattern();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gesture_clear:
			gesture_pad.clearPattern();
			break;
		case R.id.gesture_ok:
			if (!gesture_pad.finishPattern()) {
				AppUtil.showToast(this, "请先绘制手势密码");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onPatternDone(String pattern) {
		if (!app.getLockManager().checkPattern(pattern)) {
			showTip("手势密码错误，请重新绘制", Color.RED);
			return;
		}
		SysPreferences.setSecurityAuthorized(this, false);
		if (mode == MODE_AUTO_LOGIN) {
			startActivity(new Intent(this, AtyMain.class));
		} else if (mode == MODE_CHANGE) {
			startActivity(new Intent(this, CreateGesturePasswordActivity.class)
					.setFlags(CreateGesturePasswordActivity.MODE_CHANGE));
		}
		finish();
	}

	/**
	 * 修改手势时可以返回；解锁时返回不能绕过手势，只把应用退到后台
	 */
	@Override
	public void onBackPressed() {
		if (mode == MODE_CHANGE) {
			finish();
		} else {
			moveTaskToBack(true);
		}
	}
}
