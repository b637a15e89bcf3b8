package com.zentaria.iportal.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zentaria.iportal.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选项选择Dialog: lists the table beans it is given, each by its name. Tapping one hands that
 * bean to the ChoiceListener and closes the dialog. A null list shows the empty text.
 */
public class ReasonSelectDialog extends Dialog implements AdapterView.OnItemClickListener {

	private final List<?> items;
	private ChoiceListener choiceListener;

	public ReasonSelectDialog(Context context, List<?> items) {
		super(context, R.style.dialog_normal);
		this.items = items;
	}

	public void setOnChoiceListener(ChoiceListener choiceListener) {
		this.choiceListener = choiceListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_reason_select);
		List<String> names = new ArrayList<String>();
		if (items != null) {
			for (Object item : items) {
				names.add(String.valueOf(item)); // each table bean shows its name
			}
		}
		ListView listView = (ListView) findViewById(R.id.reason_list);
		listView.setEmptyView(findViewById(R.id.reason_empty));
		listView.setAdapter(new ArrayAdapter<String>(getContext(),
				R.layout.dialog_reason_select_item, R.id.reason_name, names));
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (choiceListener != null) {
			choiceListener.onChoiceSelected(items.get(position));
		}
		dismiss();
	}
}
