/*
 * Shows the pocket-treasure menu grid: the salary items from MenuItemProvider followed by an add
 * item. When a pushed news bean arrives, the grid data is rebuilt if it is empty. The first item's
 * bubble count is then set from any news entry with type code 801, and the handler is sent an
 * empty message 0.
 */
package com.zentaria.iportal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.zentaria.iportal.R;
import com.zentaria.iportal.adapter.GridItemAdapter;
import com.zentaria.iportal.bean.AppNewsBean;
import com.zentaria.iportal.bean.GridItemBean;
import com.zentaria.iportal.util.MenuItemProvider;

import java.util.ArrayList;
import java.util.List;

public class AtyPocketTreasure extends AtyGridView{
	GridItemAdapter gridViewAdapter;
	List<GridItemBean> list = new ArrayList<>();
	private GridItemBean info;
	private Handler handler = new PocketTreasureHandler(this);	

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
	}
	private void initData() {
		title.setText("口袋宝");
		list = new MenuItemProvider().getSalaryItems();
		list.add(new MenuItemProvider().createAddItem());
		gridViewAdapter = new GridItemAdapter(this, R.layout.iport_grid_item_options, list);
		gridview.setAdapter(gridViewAdapter);
		gridview.setOnItemClickListener(new PocketTreasureItemClickListener(this));		
	}
	@Override
	public void onMessageReceiverEventHandler(Intent data) {
		if (data != null) {
			AppNewsBean appNewsBean = (AppNewsBean) data
					.getSerializableExtra("APPNEWS_BEAN");
			if (appNewsBean != null) {
				// The items are built before counts are applied, so list.get(0) below has an item
				// to update.
				if (list == null || list.size() <= 0) {
					initData();
				}
				initdata_bubble(appNewsBean);
				handler.sendEmptyMessage(0);
			}
		}
	}
	public void initdata_bubble(AppNewsBean appNewsBean) {
		if (appNewsBean == null || appNewsBean.getNewsList() == null
				|| appNewsBean.getNewsList().size() <= 0)// 判断消息体是否为空,如果没消息就不改数据.
			return;
		int len = appNewsBean.getNewsList().size();
		String result = "";
		for (int i = 0; i < len; i++) {
			result = appNewsBean.getNewsList().get(i).getResult();// 结果

			// Type codes and results are parsed as integers, so a non-numeric value throws. For an
			// entry with code 801 and result "3", the first item's bubble shows 3. A later 801
			// entry in the same bean overwrites that value.
			switch (Integer.parseInt(appNewsBean.getNewsList().get(i).getTypeCode())) {
			case 801:
				list.get(0).setBubbleCount(Integer.parseInt(result));
				break;
		
			default:
				break;
			}

		}
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);	
	}

}
