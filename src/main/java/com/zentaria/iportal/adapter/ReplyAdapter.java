/*
 * Binds a list of MessageItem objects to rows of a caller-chosen layout, showing subject, date,
 * owner, status, reply text and reply time. getView inflates a row once, finds its six text views
 * and two reply sections, and stores them in a ReplyViewHolder set as the row's tag, so recycled
 * rows skip the lookups. The status text then decides whether the reply sections are shown and
 * what color the status label takes. The list is kept by reference and read on each call, so
 * positions index the current list.
 */
package com.zentaria.iportal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentaria.iportal.R;
import com.zentaria.iportal.bean.MessageItem;

import java.util.List;

public class ReplyAdapter extends BaseAdapter {

	private Context context;
	private List<MessageItem> items;
	private LayoutInflater inflater;

	private int layoutId;

	/**
	 * layoutId must name a layout that contains every view id looked up in getView; the inflater
	 * comes from the given context's system service.
	 */
	public ReplyAdapter(Context context, List<MessageItem> items, int layoutId) {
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
		// Row ids are just positions, so they do not stay with an item if the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReplyViewHolder holder;
		TextView subjectView, dateView, nameView, statusView, contentView, timeView;
		LinearLayout replyLayout, replyTimeLayout;
		if (convertView == null) {
			// Inflating with a null parent means the XML root's layout_ attributes are not applied
			// to the row.
			convertView = inflater.inflate(layoutId, null);

			subjectView = (TextView) convertView
					.findViewById(R.id.txtReplySubject);
			dateView = (TextView) convertView
					.findViewById(R.id.txtMessageDate);
			statusView = (TextView) convertView
					.findViewById(R.id.txtMessageStatus);
			contentView = (TextView) convertView
					.findViewById(R.id.txtReplyContent);
			nameView = (TextView) convertView
					.findViewById(R.id.txtMessageOwner);
			timeView = (TextView) convertView
					.findViewById(R.id.txtReplyTime);

			replyLayout = (LinearLayout) convertView
					.findViewById(R.id.layReply);
			replyTimeLayout = (LinearLayout) convertView
					.findViewById(R.id.layReplyTime);

			// The argument order (subject, date, status, content, name, time) differs from the
			// local declaration order and must match the ReplyViewHolder constructor.
			holder = new ReplyViewHolder(this, subjectView, dateView,
					statusView, contentView, nameView, timeView, replyLayout,
					replyTimeLayout);
			convertView.setTag(holder);
		} else {
			holder = (ReplyViewHolder) convertView.getTag();
			subjectView = holder.getSubjectView();
			dateView = holder.getDateView();
			statusView = holder.getStatusView();
			contentView = holder.getContentView();
			nameView = holder.getNameView();
			timeView = holder.getTimeView();
			replyLayout = holder.getReplyLayout();
			replyTimeLayout = holder.getReplyTimeLayout();
		}

		MessageItem item = items.get(position);

		
		// One status value hides both reply sections and colors the label red, the other shows
		// them in deep green; any other non-null status leaves visibility and color as the row
		// last had them, and a null status skips the label entirely.
		if (item.getStatus() != null) {
			if (item.getStatus().equals("未回复")) {
				replyLayout.setVisibility(View.GONE);
				replyTimeLayout.setVisibility(View.GONE);
				statusView.setTextColor(context.getResources().getColor(
						R.color.font_red));
			} else if (item.getStatus().equals("已回复")) {
				replyLayout.setVisibility(View.VISIBLE);
				replyTimeLayout.setVisibility(View.VISIBLE);
				statusView.setTextColor(context.getResources().getColor(
						R.color.font_green_deep));
			}
			statusView.setText("【" + item.getStatus() + "】");
		}if (item.getSubject() != null) {
			subjectView.setText(item.getSubject());
		}
		if (item.getDate() != null) {
			dateView.setText(item.getDate());
		}
		if (item.getOwner() != null) {
			nameView.setText(item.getOwner());
		}
		if (item.getReplyContent() != null) {
			contentView.setText(item.getReplyContent());
		}
		if (item.getReplyTime() != null) {
			timeView.setText(item.getReplyTime());
		}
		

		return convertView;
	}
}
