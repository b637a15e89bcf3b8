/*
 * Lists MessageType entries as single-line rows, showing each entry's name in the font_red color.
 * Rows are inflated from the caller's layout, which must contain a view with id text, and recycled
 * through a TextViewHolder kept as the row's tag; the list is held by reference and read on each
 * call.
 */
package com.zentaria.iportal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentaria.iportal.R;
import com.zentaria.iportal.bean.MessageType;

import java.util.List;

public class TextAdapter extends BaseAdapter {

	private Context context;
	private List<MessageType> items;
	private LayoutInflater inflater;

	private int layoutId;

	public TextAdapter(Context context, List<MessageType> items, int layoutId) {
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
		// Row ids are positions, so they are not stable if the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextViewHolder holder;
		TextView textView;
		if (convertView == null) {
			convertView = inflater.inflate(layoutId, null);
			textView = (TextView) convertView.findViewById(R.id.text);

			holder = new TextViewHolder(this, textView);
			convertView.setTag(holder);
		} else {
			holder = (TextViewHolder) convertView.getTag();
			textView = holder.textView;
		}

		MessageType messageType = items.get(position);
		textView.setText(messageType.getName());
		// The color is set on every bind, so each row, new or recycled, shows red text.
		textView.setTextColor(context.getResources().getColor(
				R.color.font_red));
		return convertView;
	}
}
