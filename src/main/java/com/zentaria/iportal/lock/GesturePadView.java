package com.zentaria.iportal.lock;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentaria.iportal.R;

/**
 * 手势密码盘：3x3个圆点（id gesture_dot_1 到 gesture_dot_9）。
 * 依次点击圆点，或用手指划过圆点，按经过的顺序连成手势；每个圆点只算一次。
 * 手指划完松开时手势完成；点击的手势由 finishPattern() 完成（界面上的“确定”按钮）。
 * 手势是圆点编号组成的字符串，例如 "1235"。
 */
public class GesturePadView extends LinearLayout implements View.OnClickListener {

	/**
	 * 手势完成的回调
	 */
	public interface OnPatternListener {
		void onPatternDone(String pattern);
	}

	private static final int[] DOT_IDS = { R.id.gesture_dot_1, R.id.gesture_dot_2, R.id.gesture_dot_3,
			R.id.gesture_dot_4, R.id.gesture_dot_5, R.id.gesture_dot_6, R.id.gesture_dot_7,
			R.id.gesture_dot_8, R.id.gesture_dot_9 };

	private final TextView[] dots = new TextView[9];
	private final StringBuilder pattern = new StringBuilder();
	private final int touchSlop;
	private OnPatternListener listener;
	private float downX, downY;
	private boolean dragging;

	public GesturePadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		float density = getResources().getDisplayMetrics().density;
		int size = (int) (56 * density);
		int margin = (int) (12 * density);
		for (int row = 0; row < 3; row++) {
			LinearLayout line = new LinearLayout(context);
			line.setOrientation(HORIZONTAL);
			line.setGravity(Gravity.CENTER);
			for (int col = 0; col < 3; col++) {
				int n = row * 3 + col;
				TextView dot = new TextView(context);
				dot.setId(DOT_IDS[n]);
				dot.setText(String.valueOf(n + 1));
				dot.setTextSize(18);
				dot.setGravity(Gravity.CENTER);
				dot.setOnClickListener(this);
				LayoutParams lp = new LayoutParams(size, size);
				lp.setMargins(margin, margin, margin, margin);
				line.addView(dot, lp);
				dots[n] = dot;
			}
			addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		clearPattern();
	}

	public void setOnPatternListener(OnPatternListener listener) {
		this.listener = listener;
	}

	/**
	 * 清空已连的圆点
	 */
	public void clearPattern() {
		pattern.setLength(0);
		for (TextView dot : dots) {
			dot.setBackgroundResource(R.drawable.gesture_dot_normal);
			dot.setTextColor(Color.DKGRAY);
		}
	}

	/**
	 * 完成手势：把已连的圆点交给监听者。还没有连任何圆点时返回false。
	 */
	public boolean finishPattern() {
		if (pattern.length() == 0) {
			return false;
		}
		if (listener != null) {
			listener.onPatternDone(pattern.toString());
		}
		return true;
	}

	private void selectDot(int n) {
		String number = String.valueOf(n + 1);
		if (pattern.indexOf(number) < 0) {
			pattern.append(number);
			dots[n].setBackgroundResource(R.drawable.gesture_dot_selected);
			dots[n].setTextColor(Color.WHITE);
		}
	}

	/**
	 * 坐标（本控件内）落在哪个圆点上，没有时为-1
	 */
	private int dotAt(float x, float y) {
		for (int n = 0; n < dots.length; n++) {
			TextView dot = dots[n];
			View line = (View) dot.getParent();
			float left = line.getLeft() + dot.getLeft();
			float top = line.getTop() + dot.getTop();
			if (x >= left && x < left + dot.getWidth() && y >= top && y < top + dot.getHeight()) {
				return n;
			}
		}
		return -1;
	}

	private void selectDotAt(float x, float y) {
		int n = dotAt(x, y);
		if (n >= 0) {
			selectDot(n);
		}
	}

	/**
	 * 手指移动超过touchSlop时开始划手势：清空旧手势，从按下的圆点开始；
	 * 划动中把手指经过的圆点连上
	 */
	private boolean dragTo(MotionEvent ev) {
		if (!dragging && Math.hypot(ev.getX() - downX, ev.getY() - downY) > touchSlop) {
			dragging = true;
			clearPattern();
			selectDotAt(downX, downY);
		}
		if (dragging) {
			selectDotAt(ev.getX(), ev.getY());
		}
		return dragging;
	}

	@Override
	public void onClick(View v) {
		for (int n = 0; n < dots.length; n++) {
			if (dots[n] == v) {
				selectDot(n);
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			dragging = false;
			return false;
		case MotionEvent.ACTION_MOVE:
			// 从圆点上开始划时，把后面的事件拿过来
			return dragTo(ev);
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			dragTo(ev);
			break;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				dragging = false;
				finishPattern();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		}
		return true;
	}
}
