/*
 * Shows the app functions matching a keyword, using the groups IPortalDao.getMenuGroups returns
 * from the local database. The first keyword comes from the intent extra "key": initData runs the
 * first query and builds the adapter over the shared list. The search button reruns the query with
 * the edited text and refills that same list so the adapter redraws, and the clear icon empties
 * it. The prompt shows either the summed match count or a no-data message, and back hides the
 * keyboard before closing.
 */
package com.zentaria.iportal.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zentaria.iportal.R;
import com.zentaria.iportal.adapter.FunctionListAdapter;
import com.zentaria.iportal.bean.AllFunctionsViewItemInfo;
import com.zentaria.iportal.db.IPortalDao;
import com.zentaria.iportal.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能搜索结果列表界面
 * 
 */
public class AtyFunctionsSearchList extends AtyBaseLock implements View.OnClickListener {
	/**
	 * Name of the intent extra that carries the starting keyword.
	 */
	private static final String KEY = "key";

	private String key;

	private TextView title, tv_prompt;

	private Button btn_back, bt_function_serach;

	private ListView lv_function_list;
	
	private EditText et_function_serach;
	
	/**
	 * The adapter is built over this very list object, so clear/addAll followed by
	 * notifyDataSetChanged updates the screen; initData replaces it with the query result, which
	 * may be null.
	 */
	private List<AllFunctionsViewItemInfo> list = new ArrayList<AllFunctionsViewItemInfo>();
	
	private FunctionListAdapter adapter;
	
	private ImageView img_clear;
	
	private IPortalDao oDbHelper;
	
	@Override
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_functionslist);
		// Null when the launching intent has no "key" extra.
		key = this.getIntent().getStringExtra(KEY);
		initView();
		initData();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		title = (TextView) findViewById(R.id.tv_title);
		tv_prompt = (TextView) findViewById(R.id.tv_prompt);
		et_function_serach = (EditText) findViewById(R.id.et_function_serach);
		bt_function_serach = (Button) findViewById(R.id.bt_function_serach);
		btn_back = (Button) findViewById(R.id.btn_back);
		lv_function_list = (ListView) findViewById(R.id.lv_function_list);
		img_clear = (ImageView) findViewById(R.id.img_clear);
		
		title.setText("功能搜索");
		et_function_serach.setText(key);
		et_function_serach.clearFocus();
		
		bt_function_serach.setOnClickListener(this);
		img_clear.setOnClickListener(this);
		btn_back.setOnClickListener(this);
	}

	/**
	 * 显示提示文本
	 */
	private void promptIsVisible(String str){
		tv_prompt.setVisibility(View.VISIBLE);
		tv_prompt.setText(str);
	}
	
	/**
	 * 隐藏提示文本
	 */
	private void promptIsGone(){
		tv_prompt.setText("");
		tv_prompt.setVisibility(View.GONE);
	}
	
	/**
	 * 搜索功能
	 */
	private void serachFucntion() {
		// Hides the soft keyboard before searching so the result list is not covered.
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(et_function_serach.getWindowToken(), 0);
		// Blank or whitespace-only input only shows a toast; no query runs.
		if(!TextUtils.isEmpty(et_function_serach.getText().toString().trim())){
			oDbHelper = new IPortalDao(AtyFunctionsSearchList.this);
			key = et_function_serach.getText().toString().trim();
			List<AllFunctionsViewItemInfo> fliteredList=oDbHelper.getMenuGroups(key);
			// A null result means no match; a non-null but empty result goes to getCount and shows
			// a count of 0.
			if (fliteredList!=null){
				// A non-null list means initData already built the adapter, so the adapter is
				// refilled instead of being recreated.
				if (list!=null){
					list.clear();
					list.addAll(fliteredList);
					adapter.setKeyword(key);
					adapter.notifyDataSetChanged();
				}
				else{
					// Reached when the first query returned null, so no adapter exists yet and one
					// is made over the new result.
					list=fliteredList;
					adapter = new FunctionListAdapter(AtyFunctionsSearchList.this, R.layout.aty_functionslist_item, list);
					adapter.setKeyword(key);
					lv_function_list.setAdapter(adapter);
				}
				getCount();
			}else{
				if (list!=null){
					list.clear();
					adapter.notifyDataSetChanged();
				}
				promptIsVisible(getResources().getString(R.string.aty_function_no_data_msg));
			}
		}else{
			AppUtil.showToast(AtyFunctionsSearchList.this, "请输入关键字！");
		}
	}

	/**
	 * 计算搜索结果总数
	 */
	private void getCount() {
		// Sums each group's getCount, not the number of groups: groups with 2 and 3 matches give a
		// total of 5.
		int count = 0;
		for (AllFunctionsViewItemInfo item : list) {
			count = count + item.getCount();
		}
		promptIsVisible(getResources().getString(R.string.aty_function_serach_count_str)+count+"个");
	}

	/**
	 * 初始化功能搜索结果列表数据
	 */
	private void initData(){
		oDbHelper = new IPortalDao(AtyFunctionsSearchList.this);
		list = oDbHelper.getMenuGroups(key);
		if (list!=null){
			adapter = new FunctionListAdapter(AtyFunctionsSearchList.this, R.layout.aty_functionslist_item, list);
			adapter.setKeyword(key);
			lv_function_list.setAdapter(adapter);
			getCount();
		}else{
			promptIsVisible(getResources().getString(R.string.aty_function_no_data_msg));
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(et_function_serach.getWindowToken(), 0);
			// The keyboard hide is requested first, and FunctionsSearchFinishRunnable is posted
			// 500 ms later on a new Handler.
			new Handler().postDelayed(new FunctionsSearchFinishRunnable(AtyFunctionsSearchList.this), 500);
			break;
		case R.id.bt_function_serach:
			serachFucntion();
			break;
		case R.id.img_clear:
			// Clears the text, the list and the prompt without running a query.
			et_function_serach.setText("");
			if (list!=null){
				list.clear();
				adapter.notifyDataSetChanged();
			}
			promptIsGone();
			break;
		default:
			break;
		}
	}
	

}
