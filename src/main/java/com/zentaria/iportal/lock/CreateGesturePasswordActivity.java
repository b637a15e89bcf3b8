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
import com.zentaria.iportal.activity.AtySetPassword;
import com.zentaria.iportal.prefs.SysPreferences;
import com.zentaria.iportal.util.AppUtil;

/**
 * 设置手势密码：同一个手势画两次，一致后由LockManager保存。
 * 模式由启动Intent的flags决定：
 * 7 首次登录，保存后进入设置口令密码（AtySetPassword，传递DefaultPWD）；
 * 5 登录成功，保存后进入首页（AtyMain）；
 * 6 修改手势（解锁旧手势之后），保存后回到原来的界面。
 */
public class CreateGesturePasswordActivity extends AtyBase implements View.OnClickListener,
		GesturePadView.OnPatternListener {

	static final int MODE_FIRST_LOGIN = 7;
	static final int MODE_LOGIN = 5;
	static final int MODE_CHANGE = 6;

	/** 手势至少连接的圆点数 */
	private static final int MIN_DOTS = 4;

	private TextView gesture_tip;
	private GesturePadView gesture_pad;
	private int mode;
	/** 第一次画的手势，等待第二次确认 */
	private String firstPattern;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_gesture_password);
		mode = getIntent().getFlags();
		TextView title = (TextView) findViewById(R.id.gesture_title);
		title.setText(mode == MODE_CHANGE ? "修改手势密码" : "设置手势密码");
		gesture_tip = (TextView) findViewById(R.id.gesture_tip);
		gesture_pad = (GesturePadView) findViewById(R.id.gesture_pad);
		gesture_pad.setOnPatternListener(this);
		Button gesture_clear = (Button) findViewById(R.id.gesture_clear);
		Button gesture_ok = (Button) findViewById(R.id.gesture_ok);
		gesture_clear.setOnClickListener(this);
		gesture_ok.setOnClickListener(this);
		restart("请绘制手势密码，至少连接" + MIN_DOTS + "个点", Color.DKGRAY);
	}

	private void restart(String tip, int color) {
		firstPattern = null;
		showTip(tip, color);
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
			restart("请绘制手势密码，至少连接" + MIN_DOTS + "个点", Color.DKGRAY);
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
		if (pattern.length() < MIN_DOTS) {
			showTip("至少连接" + MIN_DOTS + "个点，请重新绘制", Color.RED);
		} else if (firstPattern == null) {
			firstPattern = pattern;
			showTip("请再绘制一次，确认手势密码", Color.DKGRAY);
		} else if (!firstPattern.equals(pattern)) {
			restart("两次绘制的手势不一致，请重新绘制", Color.RED);
		} else {
			app.getLockManager().saveLockPattern(pattern);
			// 刚刚验证过身份，不需要再解锁
			SysPreferences.setSecurityAuthorized(this, false);
			AppUtil.showToast(this, "手势密码设置成功");
			if (mode == MODE_FIRST_LOGIN) {
				Intent intent = new Intent(this, AtySetPassword.class);
				intent.putExtra("DefaultPWD", getIntent().getStringExtra("DefaultPWD"));
				startActivity(intent);
			} else if (mode == MODE_LOGIN) {
				startActivity(new Intent(this, AtyMain.class));
			}
			finish();
		}
	}
}
