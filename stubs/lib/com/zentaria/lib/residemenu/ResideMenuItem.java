/*
 * Stands in for the side-menu library's ResideMenuItem (com.zentaria.lib.residemenu), which is not
 * served by any registry: one clickable row of the menu, an icon beside its title and a content
 * line (the figure) under it.
 */
package com.zentaria.lib.residemenu;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ResideMenuItem extends LinearLayout {

	private TextView tvContent;

	public ResideMenuItem(Context context, int icon, String title) {
		this(context, icon, title, VISIBLE);
	}

	/**
	 * contentVisibility is a View visibility (VISIBLE, INVISIBLE or GONE) for the content line.
	 */
	public ResideMenuItem(Context context, int icon, String title,
			int contentVisibility) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		int pad = dp(10);
		setPadding(pad, pad, pad, pad);
		setClickable(true);

		ImageView ivIcon = new ImageView(context);
		ivIcon.setImageResource(icon);
		LayoutParams iconParams = new LayoutParams(dp(32), dp(32));
		iconParams.rightMargin = pad;
		addView(ivIcon, iconParams);

		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		TextView tvTitle = new TextView(context);
		tvTitle.setText(title);
		tvTitle.setTextColor(Color.WHITE);
		tvTitle.setTextSize(16);
		texts.addView(tvTitle);
		tvContent = new TextView(context);
		tvContent.setTextColor(Color.rgb(0xFF, 0xE0, 0x82));
		tvContent.setTextSize(14);
		tvContent.setVisibility(contentVisibility);
		texts.addView(tvContent);
		addView(texts, new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
	}

	public void setContent(String content) {
		tvContent.setText(content);
	}

	private int dp(int value) {
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}
}
