/*
 * Caches a TextAdapter row's text view, stored as the row's tag for reuse.
 */
package com.zentaria.iportal.adapter;

import android.widget.TextView;

class TextViewHolder {

	final TextAdapter adapter;
	TextView textView = null;

	public TextViewHolder(TextAdapter adapter, TextView textView) {
		this.adapter = adapter;
		this.textView = textView;
	}

}
