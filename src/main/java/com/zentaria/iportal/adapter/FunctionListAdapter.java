/*
 * Shows function search results as rows, each a group with its matched menu entries as TextViews
 * built in code. setKeyword sets the text that highlight paints red in group names and entries. It
 * only affects rows bound after the call, so the list has to be redrawn to show a new keyword.
 * Tapping an entry runs open, which looks the entry up among the overtime, leave and salary menu
 * items by the simple name of their target class.
 */
package com.zentaria.iportal.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentaria.iportal.R;
import com.zentaria.iportal.bean.AllFunctionsViewItemInfo;
import com.zentaria.iportal.bean.GridItemBean;
import com.zentaria.iportal.bean.TMenuGuide;
import com.zentaria.iportal.util.MenuItemProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of the function search results: one row per menu group (its name and description)
 * with the matching entries under it, the keyword shown in red. Tapping an entry opens the
 * screen its MGUIFLAG names, found among MenuItemProvider's items.
 */
public class FunctionListAdapter extends BaseAdapter {

	private Context context;
	private List<AllFunctionsViewItemInfo> groups;
	private LayoutInflater inflater;
	private int layoutId;
	private String keyword;

	public FunctionListAdapter(Context context, int layoutId,
			List<AllFunctionsViewItemInfo> groups) {
		super();
		this.context = context;
		this.layoutId = layoutId;
		this.groups = groups;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	@Override
	public int getCount() {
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
		TextView name = (TextView) convertView
				.findViewById(R.id.function_group_name);
		TextView desc = (TextView) convertView
				.findViewById(R.id.function_group_desc);
		LinearLayout children = (LinearLayout) convertView
				.findViewById(R.id.function_children);

		AllFunctionsViewItemInfo group = groups.get(position);
		name.setText(highlight(group.getFunctionTag()));
		desc.setText(group.getFunctionContent());

		// A recycled row still holds the previous group's entries, so its child views are removed
		// before new ones are added.
		children.removeAllViews();
		if (group.getTList() != null) {
			for (final TMenuGuide entry : group.getTList()) {
				TextView child = new TextView(context);
				// Name and description share one TextView on two lines, and both are highlighted.
				child.setText(highlight(entry.getMGNAME() + "\n"
						+ entry.getMGDESC()));
				child.setPadding(24, 12, 24, 12);
				child.setClickable(true);
				child.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						open(entry);
					}
				});
				children.addView(child);
			}
		}
		return convertView;
	}

	private CharSequence highlight(String text) {
		// With no keyword the text is returned unchanged, and null text stays null.
		if (text == null || TextUtils.isEmpty(keyword)) {
			return text;
		}
		SpannableString span = new SpannableString(text);
		int color = context.getResources().getColor(R.color.font_red);
		// Every case-sensitive match is colored, and the scan resumes after the end of the last
		// match so matches never overlap: keyword "ab" in "abab" colors 0 to 2, then 2 to 4, then
		// indexOf from 4 gives -1.
		int start = text.indexOf(keyword);
		while (start >= 0) {
			span.setSpan(new ForegroundColorSpan(color), start,
					start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			start = text.indexOf(keyword, start + keyword.length());
		}
		return span;
	}

	private void open(TMenuGuide entry) {
		List<GridItemBean> items = new ArrayList<GridItemBean>();
		// The lookup covers only these three item groups, in this order.
		items.addAll(new MenuItemProvider().getOvertimeItems());
		items.addAll(new MenuItemProvider().getLeaveItems());
		items.addAll(new MenuItemProvider().getSalaryItems());
		// The first item whose class simple name equals MGUIFLAG opens; if none matches, the tap
		// does nothing.
		for (GridItemBean item : items) {
			if (item.getTargetClass() != null
					&& item.getTargetClass().getSimpleName()
							.equals(entry.getMGUIFLAG())) {
				Intent intent = new Intent(context, item.getTargetClass());
				if (!TextUtils.isEmpty(item.getExtraKey()))
					intent.putExtra(item.getExtraKey(), item.getExtraValue());
				context.startActivity(intent);
				return;
			}
		}
	}
}
