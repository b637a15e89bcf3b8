/*
 * The item layout is inflated straight into this horizontal LinearLayout. One LeaveSignLog fills
 * the row once, in the constructor; nothing updates it later.
 */
package com.zentaria.iportal.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentaria.iportal.R;
import com.zentaria.iportal.bean.LeaveSignLog;

/**
 * 请假单签核记录的一行: a dot coloured by the step's ROUTE_FLAG (green 1, red 2, gray otherwise),
 * the step's description and its time.
 */
public class VacateTrackListItem extends LinearLayout {

	public VacateTrackListItem(Context context, LeaveSignLog signLog) {
		super(context);
		setOrientation(HORIZONTAL);
		// attachToRoot is true, so the inflated views become children of this item, and
		// findViewById on this finds them.
		LayoutInflater.from(context).inflate(R.layout.vacate_track_list_item, this, true);
		TextView flagView = (TextView) findViewById(R.id.vacate_track_flag);
		TextView titleView = (TextView) findViewById(R.id.vacate_track_title);
		TextView contentView = (TextView) findViewById(R.id.vacate_track_content);

		titleView.setText(signLog.getRouteDesc());
		contentView.setText(signLog.getOptTime());

		int circle = R.drawable.circle_gray;
		int color = R.color.font_gray;
		// "1".equals also accepts a null flag, which keeps the gray default, as does any value
		// other than "1" or "2".
		if ("1".equals(signLog.getRouteFlag())) {
			circle = R.drawable.circle_green;
			color = R.color.font_green;
		} else if ("2".equals(signLog.getRouteFlag())) {
			circle = R.drawable.circle_red;
			color = R.color.font_red;
		}
		flagView.setBackgroundResource(circle);
		// The title and the time share the dot's colour, resolved from the colour resource.
		titleView.setTextColor(context.getResources().getColor(color));
		contentView.setTextColor(context.getResources().getColor(color));
	}
}
