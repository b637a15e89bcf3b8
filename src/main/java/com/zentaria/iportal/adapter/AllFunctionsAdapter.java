/*
 * Fills the all-functions tab with one row per group: a name above a nested grid whose cells
 * GridItemAdapter draws. getView binds a new or recycled row to the group at that position. It
 * gives the row's grid a fresh adapter and a click listener, and the listener starts the tapped
 * item's target activity.
 */
package com.zentaria.iportal.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.zentaria.iportal.R;
import com.zentaria.iportal.bean.AllFunctionsViewItemInfo;
import com.zentaria.iportal.bean.GridItemBean;

import java.util.List;

/**
 * Adapter of the all-functions tab: one row per function group, its name over a grid of its menu
 * items. Tapping an item opens its screen, with its extra when it has one.
 */
public class AllFunctionsAdapter extends BaseAdapter {

	private Context context;
	private List<AllFunctionsViewItemInfo> groups;
	private LayoutInflater inflater;
	private int layoutId;

	public AllFunctionsAdapter(Context context,
			List<AllFunctionsViewItemInfo> groups, int layoutId) {
		super();
		this.context = context;
		this.groups = groups;
		this.layoutId = layoutId;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null group list shows as an empty list instead of failing here, though getItem and
		// getView still index it directly.
		return groups == null ? 0 : groups.size();
	}

	@Override
	public Object getItem(int position) {
		return groups.get(position);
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
		TextView tag = (TextView) convertView
				.findViewById(R.id.all_functions_tag);
		GridView grid = (GridView) convertView
				.findViewById(R.id.all_functions_grid);

		AllFunctionsViewItemInfo group = groups.get(position);
		// Final so the click listener below captures this row's own list; the listener's position
		// indexes this list, not the outer row position.
		final List<GridItemBean> items = group.getList();
		tag.setText(group.getFunctionTag());
		// A new adapter on every bind, since a recycled row's grid may still show another group's
		// items.
		grid.setAdapter(new GridItemAdapter(context,
				R.layout.iport_grid_item_options, items));
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				GridItemBean item = items.get(position);
				// Items without a target class do nothing when tapped, and the extra is added only
				// when its key is non-empty.
				if (item.getTargetClass() != null) {
					Intent intent = new Intent(context, item.getTargetClass());
					if (!TextUtils.isEmpty(item.getExtraKey()))
						intent.putExtra(item.getExtraKey(), item.getExtraValue());
					context.startActivity(intent);
				}
			}
		});
		return convertView;
	}
}
