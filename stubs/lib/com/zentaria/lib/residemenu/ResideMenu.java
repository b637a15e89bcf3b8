/*
 * Stands in for the side-menu library's ResideMenu (com.zentaria.lib.residemenu), which is not
 * served by any registry. Attached to an activity, it takes the activity's view tree inside itself
 * and draws a menu (header and items, on its background) beside it: opening the menu shrinks the
 * activity's view by the scale value and moves it aside; a touch on the moved view, a swipe back
 * or closeMenu() brings it back. Every other touch passes on to the views as usual. Only the left
 * menu (direction 0) is drawn; items given another direction join the same list.
 */
package com.zentaria.lib.residemenu;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class ResideMenu extends FrameLayout {

	private static final float MENU_WIDTH_RATIO = 0.6f;

	private final int screenHeight;
	private final ScrollView menuScroll;
	private final LinearLayout menuList;
	private View contentView;
	private OnMenuListener menuListener;
	private float scaleValue = 0.5f;
	private boolean opened = false;
	private final boolean[] swipeDisabled = new boolean[2];

	private float downX, downY;
	private boolean closingTouch = false;

	public ResideMenu(Context context, int screenHeight) {
		super(context);
		this.screenHeight = screenHeight;
		menuScroll = new ScrollView(context);
		menuList = new LinearLayout(context);
		menuList.setOrientation(LinearLayout.VERTICAL);
		menuScroll.addView(menuList, new ScrollView.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		menuScroll.setVisibility(GONE);
		addView(menuScroll, new LayoutParams(menuWidth(),
				LayoutParams.MATCH_PARENT));
	}

	public void setBackground(int resId) {
		setBackgroundResource(resId);
	}

	/**
	 * Moves the activity's view tree into this menu, which takes its place in the window.
	 */
	public void attachToActivity(Activity activity) {
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		contentView = decor.getChildAt(0);
		decor.removeViewAt(0);
		addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		decor.addView(this, 0, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setMenuListener(OnMenuListener menuListener) {
		this.menuListener = menuListener;
	}

	public void setScaleValue(float scaleValue) {
		this.scaleValue = scaleValue;
	}

	public void addMenuItem(ResideMenuItem item, int direction) {
		menuList.addView(item, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * The header goes above the items.
	 */
	public void addMenuInfo(ResideMenuInfo info) {
		menuList.addView(info, 0, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Swiping no longer opens the menu of that direction (0 left, 1 right).
	 */
	public void setSwipeDirectionDisable(int direction) {
		if (direction >= 0 && direction < swipeDisabled.length) {
			swipeDisabled[direction] = true;
		}
	}

	public boolean isOpened() {
		return opened;
	}

	public void openMenu(int direction) {
		if (opened || contentView == null) {
			return;
		}
		opened = true;
		menuScroll.setVisibility(VISIBLE);
		contentView.setPivotX(0);
		contentView.setPivotY(screenHeight / 2f);
		contentView.setScaleX(scaleValue);
		contentView.setScaleY(scaleValue);
		contentView.setTranslationX(menuWidth());
		if (menuListener != null) {
			menuListener.openMenu();
		}
	}

	public void closeMenu() {
		if (!opened) {
			return;
		}
		opened = false;
		contentView.setScaleX(1f);
		contentView.setScaleY(1f);
		contentView.setTranslationX(0);
		menuScroll.setVisibility(GONE);
		if (menuListener != null) {
			menuListener.closeMenu();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			// While open, a touch on the moved activity view only closes the menu.
			closingTouch = opened && contentView != null
					&& ev.getX() >= contentView.getLeft()
							+ contentView.getTranslationX();
			if (closingTouch) {
				return true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (closingTouch) {
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (closingTouch) {
				closingTouch = false;
				closeMenu();
				return true;
			}
			boolean handled = super.dispatchTouchEvent(ev);
			float dx = ev.getX() - downX;
			float dy = ev.getY() - downY;
			boolean horizontal = Math.abs(dx) > 2 * Math.abs(dy)
					&& Math.abs(dx) > menuWidth() / 3f;
			if (horizontal && dx > 0 && !opened && !swipeDisabled[0]) {
				openMenu(0);
			} else if (horizontal && dx < 0 && opened) {
				closeMenu();
			}
			return handled;
		case MotionEvent.ACTION_CANCEL:
			if (closingTouch) {
				closingTouch = false;
				return true;
			}
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	private int menuWidth() {
		return (int) (getResources().getDisplayMetrics().widthPixels * MENU_WIDTH_RATIO);
	}
}
