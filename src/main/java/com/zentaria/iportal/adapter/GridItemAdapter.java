/*
 * Binds menu items to grid cells: getView inflates the cell layout when no recycled view is
 * passed, then sets the icon, title and bubble badge from the item at that position.
 * AllFunctionsAdapter uses it for each group's grid.
 */
package com.zentaria.iportal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentaria.iportal.R;
import com.zentaria.iportal.bean.GridItemBean;

import java.util.List;

/**
 * Adapter of the menu grids: each cell shows the item's icon and title, and a badge with its
 * bubble count when that is above 0. The layout must hold grid_item_icon, grid_item_title and
 * grid_item_bubble.
 */
public class GridItemAdapter extends BaseAdapter {

	private List<GridItemBean> items;
	private LayoutInflater inflater;
	private int layoutId;

	public GridItemAdapter(Context context, int layoutId, List<GridItemBean> items) {
		super();
		this.layoutId = layoutId;
		this.items = items;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null item list gives an empty grid; getItem and getView still index the list directly.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(layoutId, parent, false);
		}
		ImageView icon = (ImageView) convertView.findViewById(R.id.grid_item_icon);
		TextView title = (TextView) convertView.findViewById(R.id.grid_item_title);
		TextView bubble = (TextView) convertView.findViewById(R.id.grid_item_bubble);

		GridItemBean item = items.get(position);
		icon.setImageResource(item.getIconRes());
		title.setText(item.getTitle());
		// A count of 0 or less hides the bubble explicitly because a recycled cell may still show
		// the previous item's badge; a count of 3 shows "3".
		if (item.getBubbleCount() > 0) {
			bubble.setText(String.valueOf(item.getBubbleCount()));
			bubble.setVisibility(View.VISIBLE);
		} else {
			bubble.setVisibility(View.GONE);
		}
		return convertView;
	}
}
