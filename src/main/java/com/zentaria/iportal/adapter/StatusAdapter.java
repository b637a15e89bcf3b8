/*
 * Shows a list of DimissionSignLog entries as a vertical timeline whose rows each have a circle, a
 * flag, a title and a content text. getView reuses rows through a StatusViewHolder tag, adjusts
 * the circle's margins so the first and last rows are padded at the ends, sets the text, and picks
 * the flag drawable and text color from the entry's numeric status. The list is held by reference
 * and read on each call.
 */
package com.zentaria.iportal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zentaria.iportal.R;
import com.zentaria.iportal.bean.DimissionSignLog;

import java.util.List;

public class StatusAdapter extends BaseAdapter {

	private Context context;
	private List<DimissionSignLog> items;
	private LayoutInflater inflater;
	private int layoutId;

	/**
	 * layoutId must contain tv_circle, tv_flag, tv_title and tv_content, and tv_circle's parent in
	 * that layout must be a FrameLayout, because getView casts its layout params to
	 * FrameLayout.LayoutParams.
	 */
	public StatusAdapter(Context context, List<DimissionSignLog> items,
			int layoutId) {
		super();
		this.context = context;
		this.items = items;
		this.layoutId = layoutId;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions, so they do not stay with an entry if the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StatusViewHolder holder;
		TextView tvCircle, tvFlag, tvTitle, tvContent;
		// A new row is inflated and its views are looked up once; recycled rows get them back from
		// the StatusViewHolder stored as the tag.
		if (convertView == null) {
			convertView = inflater.inflate(layoutId, null);
			tvCircle = (TextView) convertView.findViewById(R.id.tv_circle);
			tvFlag = (TextView) convertView.findViewById(R.id.tv_flag);
			tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
			tvContent = (TextView) convertView.findViewById(R.id.tv_content);

			holder = new StatusViewHolder(this, tvCircle, tvFlag, tvTitle, tvContent);
			convertView.setTag(holder);
		} else {
			holder = (StatusViewHolder) convertView.getTag();
			tvCircle = holder.circleView;
			tvFlag = holder.flagView;
			tvTitle = holder.titleView;
			tvContent = holder.contentView;
		}

		DimissionSignLog item = items.get(position);
		// Only the first row gets a 45 top margin on the circle, and only the last gets a 45
		// bottom margin. With one item, both blocks run and the last call wins. A recycled row
		// first gets the layout's own margins back.
		FrameLayout.LayoutParams margins = (FrameLayout.LayoutParams) tvCircle.getLayoutParams();
		margins.setMargins(0, 0, 0, 0);
		tvCircle.setLayoutParams(margins);
		// For three items the circle margins end up (10,45,10,0) on row 0, (0,0,0,0) on row 1 and
		// (10,0,10,45) on row 2; a single item ends with (10,0,10,45).
		if (position == 0) {
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tvCircle
					.getLayoutParams();
			params.setMargins(10, 45, 10, 0);// (left, top, right, bottom)
			tvCircle.setLayoutParams(params);
		}
		if (position == items.size() - 1) {
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tvCircle
					.getLayoutParams();
			params.setMargins(10, 0, 10, 45);// (left, top, right, bottom)
			tvCircle.setLayoutParams(params);
		}

		tvTitle.setText(item.getTitle());
		tvContent.setText(item.getContent());

		// The status string must parse as an int; a null or non-numeric value throws
		// NumberFormatException out of getView. Both 0 and -1 render gray, 1 green and 2 red, and
		// any other number leaves the flag and colors the recycled row already had.
		switch (Integer.parseInt(item.getStatus())) {
		case 0:
			tvFlag.setBackgroundResource(R.drawable.circle_gray);
			tvTitle.setTextColor(context.getResources().getColor(
					R.color.font_gray));
			tvContent.setTextColor(context.getResources().getColor(
					R.color.font_gray));
			break;
		case 1:
			tvFlag.setBackgroundResource(R.drawable.circle_green);
			tvTitle.setTextColor(context.getResources().getColor(
					R.color.font_green));
			tvContent.setTextColor(context.getResources().getColor(
					R.color.font_green));
			break;
		case 2:
			tvFlag.setBackgroundResource(R.drawable.circle_red);
			tvTitle.setTextColor(context.getResources().getColor(
					R.color.font_red));
			tvContent.setTextColor(context.getResources().getColor(
					R.color.font_red));
			break;
		case -1:
			tvFlag.setBackgroundResource(R.drawable.circle_gray);
			tvTitle.setTextColor(context.getResources().getColor(
					R.color.font_gray));
			tvContent.setTextColor(context.getResources().getColor(
					R.color.font_gray));
			break;
		}
		return convertView;
	}
}
