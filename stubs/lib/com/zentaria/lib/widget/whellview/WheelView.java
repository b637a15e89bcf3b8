/*
 * Stands in for the WheelView of the android-wheel widget that the app was built with (not served
 * by any registry). A small working wheel written from its callers, HourMinutePickerDialog and
 * PickerScrollListener: it shows the items of a NumericWheelAdapter around the current one, and
 * dragging it, or tapping the item above or below the centre, turns it.
 */
package com.zentaria.lib.widget.whellview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of numbers. The item in the middle row is the current one; its label is drawn
 * beside it. Scrolling listeners hear when a drag or a tap starts and ends turning the wheel.
 */
public class WheelView extends View {

	/**
	 * Text size of the items in pixels. The caller may change it before the wheel is laid out.
	 */
	public int TEXT_SIZE = 24;

	/** Rows shown at once; the middle one holds the current item. */
	private static final int VISIBLE_ITEMS = 5;

	private static final int ITEM_COLOR = 0xFF757575;
	private static final int VALUE_COLOR = 0xFF212121;
	private static final int BAND_COLOR = 0xFFBBDEFB;

	private NumericWheelAdapter adapter;
	private int currentItem = 0;
	private boolean cyclic = false;
	private String label;
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint bandPaint = new Paint();
	private int touchSlop;

	private float downY, lastY;
	/** Pixels dragged that have not yet become a whole step of the wheel. */
	private float scrollOffset;
	private boolean scrolling;

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		itemPaint.setColor(ITEM_COLOR);
		itemPaint.setTextAlign(Paint.Align.CENTER);
		valuePaint.setColor(VALUE_COLOR);
		valuePaint.setTextAlign(Paint.Align.CENTER);
		valuePaint.setTypeface(Typeface.DEFAULT_BOLD);
		bandPaint.setColor(BAND_COLOR);
		setClickable(true);
	}

	public void setAdapter(NumericWheelAdapter adapter) {
		this.adapter = adapter;
		currentItem = 0;
		scrollOffset = 0;
		updateDescription();
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public void setLabel(String label) {
		this.label = label;
		updateDescription();
		requestLayout();
		invalidate();
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Makes index the current item. On a cyclic wheel it wraps around; otherwise it is kept
	 * within the first and the last item.
	 */
	public void setCurrentItem(int index) {
		int count = itemsCount();
		if (count == 0) {
			return;
		}
		if (cyclic) {
			index = ((index % count) + count) % count;
		} else {
			index = Math.max(0, Math.min(count - 1, index));
		}
		if (index != currentItem) {
			currentItem = index;
			updateDescription();
			invalidate();
		}
	}

	private int itemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	private int itemHeight() {
		return TEXT_SIZE * 2;
	}

	private boolean canTurn(int steps) {
		int target = currentItem + steps;
		return cyclic || (target >= 0 && target < itemsCount());
	}

	/** The text of the item index rows away from the current one, or null past an end. */
	private String itemText(int rows) {
		int count = itemsCount();
		if (count == 0) {
			return null;
		}
		int index = currentItem + rows;
		if (cyclic) {
			index = ((index % count) + count) % count;
		}
		return adapter.getItem(index);
	}

	private void updateDescription() {
		String text = itemText(0);
		setContentDescription(text == null ? null : (label == null ? text : text + label));
	}

	private void notifyScrollingStarted() {
		for (OnWheelScrollListener listener : scrollingListeners) {
			listener.onScrollingStarted(this);
		}
	}

	private void notifyScrollingFinished() {
		for (OnWheelScrollListener listener : scrollingListeners) {
			listener.onScrollingFinished(this);
		}
	}

	/** Turns the wheel by whole items, as one scroll that the listeners hear start and finish. */
	private void turn(int steps) {
		if (!canTurn(steps)) {
			return;
		}
		notifyScrollingStarted();
		setCurrentItem(currentItem + steps);
		notifyScrollingFinished();
	}

	private float labelWidth() {
		return label == null ? 0 : valuePaint.measureText(label) + TEXT_SIZE / 4f;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		itemPaint.setTextSize(TEXT_SIZE);
		valuePaint.setTextSize(TEXT_SIZE);
		float textWidth = 0;
		for (int i = 0; i < itemsCount(); i++) {
			textWidth = Math.max(textWidth, valuePaint.measureText(adapter.getItem(i)));
		}
		int width = (int) Math.ceil(textWidth + labelWidth()) + TEXT_SIZE + getPaddingLeft() + getPaddingRight();
		int height = itemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		itemPaint.setTextSize(TEXT_SIZE);
		valuePaint.setTextSize(TEXT_SIZE);
		int h = itemHeight();
		float centerY = getHeight() / 2f;
		canvas.drawRect(0, centerY - h / 2f, getWidth(), centerY + h / 2f, bandPaint);

		float labelWidth = labelWidth();
		float textX = (getWidth() - labelWidth) / 2f;
		Paint.FontMetrics fm = valuePaint.getFontMetrics();
		float baselineShift = -(fm.ascent + fm.descent) / 2f;
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int rows = -half; rows <= half; rows++) {
			String text = itemText(rows);
			if (text == null) {
				continue;
			}
			float y = centerY + rows * h + scrollOffset + baselineShift;
			canvas.drawText(text, textX, y, rows == 0 ? valuePaint : itemPaint);
		}
		if (label != null) {
			valuePaint.setTextAlign(Paint.Align.LEFT);
			float valueWidth = itemText(0) == null ? 0 : valuePaint.measureText(itemText(0));
			canvas.drawText(label, textX + valueWidth / 2f + TEXT_SIZE / 4f, centerY + baselineShift, valuePaint);
			valuePaint.setTextAlign(Paint.Align.CENTER);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || itemsCount() == 0) {
			return super.onTouchEvent(event);
		}
		int h = itemHeight();
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN :
				downY = lastY = event.getY();
				scrollOffset = 0;
				scrolling = false;
				return true;
			case MotionEvent.ACTION_MOVE :
				float y = event.getY();
				if (!scrolling && Math.abs(y - downY) > touchSlop) {
					scrolling = true;
					notifyScrollingStarted();
				}
				if (scrolling) {
					scrollOffset += y - lastY;
					// Dragging down brings the earlier items to the middle row.
					while (scrollOffset > h / 2f && canTurn(-1)) {
						setCurrentItem(currentItem - 1);
						scrollOffset -= h;
					}
					while (scrollOffset < -h / 2f && canTurn(1)) {
						setCurrentItem(currentItem + 1);
						scrollOffset += h;
					}
					if ((scrollOffset > 0 && !canTurn(-1)) || (scrollOffset < 0 && !canTurn(1))) {
						scrollOffset = 0;
					}
					invalidate();
				}
				lastY = y;
				return true;
			case MotionEvent.ACTION_UP :
				if (scrolling) {
					scrolling = false;
					scrollOffset = 0;
					invalidate();
					notifyScrollingFinished();
				} else if (event.getY() < getHeight() / 2f - h / 2f) {
					// A tap on the rows above the middle brings the previous item to the middle.
					turn(-1);
				} else {
					performClick();
				}
				return true;
			case MotionEvent.ACTION_CANCEL :
				if (scrolling) {
					scrolling = false;
					scrollOffset = 0;
					invalidate();
					notifyScrollingFinished();
				}
				return true;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * A click (a tap on the middle row or below it) brings the next item to the middle.
	 */
	@Override
	public boolean performClick() {
		super.performClick();
		turn(1);
		return true;
	}
}
