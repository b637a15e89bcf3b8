/*
 * Fragment that lists the app's functions in three groups and offers a keyword search.
 * onCreateView inflates the layout. bindViews wires the search box, the clear icon and the search
 * button. loadFunctions builds one AllFunctionsViewItemInfo per group from MenuItemProvider and
 * hands the list to AllFunctionsAdapter. A search hides the soft keyboard and, for a non-blank
 * keyword, opens AtyFunctionsSearchList with the trimmed text under "key".
 */
package com.zentaria.iportal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.zentaria.iportal.R;
import com.zentaria.iportal.adapter.AllFunctionsAdapter;
import com.zentaria.iportal.bean.AllFunctionsViewItemInfo;
import com.zentaria.iportal.util.AppUtil;
import com.zentaria.iportal.util.MenuItemProvider;

import java.util.ArrayList;
import java.util.List;

public class FrgAllFunctions extends FrgBase implements TextWatcher,
		View.OnClickListener, View.OnFocusChangeListener {

	private EditText searchInput;
	private Button searchButton;
	private ListView functionList;
	private ImageView clearButton;

	/**
	 * Reused while building each group in loadFunctions; it ends up pointing at the last group
	 * added.
	 */
	private AllFunctionsViewItemInfo currentItem;
	private List<AllFunctionsViewItemInfo> functionItems;

	private View rootView;

	private void bindViews() {
		searchInput = (EditText) rootView.findViewById(R.id.search_input);
		searchButton = (Button) rootView.findViewById(R.id.search_button);
		functionList = (ListView) rootView.findViewById(R.id.function_list);
		clearButton = (ImageView) rootView.findViewById(R.id.clear_button);
		searchInput.addTextChangedListener(this);
		searchInput.setOnFocusChangeListener(this);
		clearButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
	}

	private void loadFunctions() {
		// A new list is built on each call, so calling this again replaces the groups instead of
		// appending; they appear in the order added: overtime, leave, salary.
		functionItems = new ArrayList<AllFunctionsViewItemInfo>();

		// 加班管理
		currentItem = new AllFunctionsViewItemInfo();
		currentItem.setFunctionTag(getResources().getString(R.string.fc_ovt));
		currentItem.setList(new MenuItemProvider().getOvertimeItems());
		functionItems.add(currentItem);

		// 假勤管理
		currentItem = new AllFunctionsViewItemInfo();
		currentItem
				.setFunctionTag(getResources().getString(R.string.fc_leave));
		currentItem.setList(new MenuItemProvider().getLeaveItems());
		functionItems.add(currentItem);

		// 薪资福利
		currentItem = new AllFunctionsViewItemInfo();
		currentItem
				.setFunctionTag(getResources().getString(R.string.fc_salary));
		currentItem.setList(new MenuItemProvider().getSalaryItems());
		functionItems.add(currentItem);

		functionList.setAdapter(new AllFunctionsAdapter(getActivity(),
				functionItems, R.layout.aty_all_functions_list_item));
	}

	private void startSearch() {
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
		// Blank input, e.g. three spaces, trims to empty and only shows a toast.
		if (!TextUtils.isEmpty(searchInput.getText().toString().trim())) {
			Intent i = new Intent(getActivity(),
					AtyFunctionsSearchList.class);
			i.putExtra("key", searchInput.getText().toString().trim());
			startActivity(i);
		} else {
			AppUtil.showToast(getActivity(), "请输入关键字！");
		}
	}

	@Override
	public void afterTextChanged(Editable arg0) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.clear_button:
			// Clearing the text fires onTextChanged, which hides the clear icon.
			searchInput.setText("");
			break;
		case R.id.search_button:
			startSearch();
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.aty_all_functions_list, container,
				false);
		bindViews();
		loadFunctions();
		return rootView;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {

	}

	@Override
	public void onPause() {
		super.onPause();
		// The box is emptied on both pause and resume, so a returning user finds no old keyword
		// and, through onTextChanged, no clear icon.
		searchInput.setText("");
	}

	@Override
	public void onResume() {
		super.onResume();
		searchInput.setText("");
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The clear icon shows only while the box holds text; untrimmed spaces count as text here,
		// unlike in startSearch.
		if (TextUtils.isEmpty(searchInput.getText().toString())) {
			clearButton.setVisibility(View.GONE);
		} else {
			clearButton.setVisibility(View.VISIBLE);
		}
	}

}
