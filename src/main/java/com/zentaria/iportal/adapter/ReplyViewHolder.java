/*
 * Holds the view references one ReplyAdapter row needs, so recycled rows reuse them without
 * repeated findViewById lookups. ReplyAdapter creates one per inflated row, stores it as the row's
 * tag, and reads the views back through the getters when the row is recycled; each setter simply
 * replaces one stored reference.
 */
package com.zentaria.iportal.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class ReplyViewHolder {

	final ReplyAdapter adapter;

	private TextView subjectView, dateView, nameView, statusView, contentView,
			timeView;
	private LinearLayout replyLayout, replyTimeLayout;

	/**
	 * Parameters come in the order subject, date, status, content, name, time, then the two
	 * layouts; swapping two TextView arguments still compiles but binds data to the wrong views.
	 */
	public ReplyViewHolder(ReplyAdapter adapter, TextView subjectView,
			TextView dateView, TextView statusView, TextView contentView,
			TextView nameView, TextView timeView, LinearLayout replyLayout,
			LinearLayout replyTimeLayout) {
		this.adapter = adapter;
		this.setSubjectView(subjectView);
		this.setDateView(dateView);
		this.setStatusView(statusView);
		this.setContentView(contentView);
		this.setNameView(nameView);
		this.setTimeView(timeView);
		this.setReplyLayout(replyLayout);
		this.setReplyTimeLayout(replyTimeLayout);
	}

	public LinearLayout getReplyLayout() {
		return replyLayout;
	}

	public void setReplyLayout(LinearLayout replyLayout) {
		this.replyLayout = replyLayout;
	}

	public void setSubjectView(TextView subjectView) {
		this.subjectView = subjectView;
	}

	public LinearLayout getReplyTimeLayout() {
		return replyTimeLayout;
	}

	public void setReplyTimeLayout(LinearLayout replyTimeLayout) {
		this.replyTimeLayout = replyTimeLayout;
	}

	public void setDateView(TextView dateView) {
		this.dateView = dateView;
	}

	public TextView getSubjectView() {
		return subjectView;
	}

	public void setStatusView(TextView statusView) {
		this.statusView = statusView;
	}

	public TextView getDateView() {
		return dateView;
	}

	public void setContentView(TextView contentView) {
		this.contentView = contentView;
	}
 
	public TextView getStatusView() {
		return statusView;
	}

	public void setNameView(TextView nameView) {
		this.nameView = nameView;
	}

	public TextView getContentView() {
		return contentView;
	}

	public void setTimeView(TextView timeView) {
		this.timeView = timeView;
	}

	public TextView getNameView() {
		return nameView;
	}

	public TextView getTimeView() {
		return timeView;
	}

}
