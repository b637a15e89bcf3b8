/*
 * Stands in for the side-menu library's ResideMenuInfo (com.zentaria.lib.residemenu), which is not
 * served by any registry: the clickable header of the menu, the user's head icon beside the
 * user's number and name.
 */
package com.zentaria.lib.residemenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ResideMenuInfo extends LinearLayout {

	private ImageView ivIcon;
	private TextView tvUserId;
	private TextView tvName;

	public ResideMenuInfo(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		int pad = dp(12);
		setPadding(pad, pad * 2, pad, pad * 2);
		setClickable(true);

		ivIcon = new ImageView(context);
		// Until a head icon arrives: a plain grey disc.
		ShapeDrawable disc = new ShapeDrawable(new OvalShape());
		disc.getPaint().setColor(Color.rgb(0xB0, 0xBE, 0xC5));
		disc.setIntrinsicWidth(dp(56));
		disc.setIntrinsicHeight(dp(56));
		ivIcon.setImageDrawable(disc);
		ivIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
		LayoutParams iconParams = new LayoutParams(dp(56), dp(56));
		iconParams.rightMargin = pad;
		addView(ivIcon, iconParams);

		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		tvName = new TextView(context);
		tvName.setTextColor(Color.WHITE);
		tvName.setTextSize(18);
		texts.addView(tvName);
		tvUserId = new TextView(context);
		tvUserId.setTextColor(Color.rgb(0xE0, 0xE0, 0xE0));
		tvUserId.setTextSize(14);
		texts.addView(tvUserId);
		addView(texts, new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
	}

	public void setInfo(String userId, String name) {
		tvUserId.setText(userId);
		tvName.setText(name);
	}

	/**
	 * A null bitmap (an unreadable file) leaves the current icon.
	 */
	public void setIcon(Bitmap icon) {
		if (icon != null) {
			ivIcon.setImageBitmap(icon);
		}
	}

	private int dp(int value) {
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}
}
