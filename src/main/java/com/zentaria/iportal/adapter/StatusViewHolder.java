/*
 * Holds the four text views of one StatusAdapter timeline row, which are set once when the row is
 * built, together with the adapter that made it.
 */
package com.zentaria.iportal.adapter;

import android.widget.TextView;

/**
 * Row tag for StatusAdapter, so a recycled timeline row skips findViewById.
 */
class StatusViewHolder {

	final StatusAdapter adapter;
	TextView circleView = null;
	TextView flagView = null;
	TextView titleView = null;
	TextView contentView = null;

	public StatusViewHolder(StatusAdapter adapter, TextView circleView, TextView flagView,
			TextView titleView, TextView contentView) {
		this.adapter = adapter;
		this.circleView = circleView;
		this.flagView = flagView;
		this.titleView = titleView;
		this.contentView = contentView;
	}

}
