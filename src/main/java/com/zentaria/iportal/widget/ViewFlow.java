package com.zentaria.iportal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The banner area at the top of the home page. The home page only looks it up; it shows its
 * background and nothing more.
 */
public class ViewFlow extends View {

	public ViewFlow(Context context) {
		super(context);
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
