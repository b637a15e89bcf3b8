/*
 * Shows the self-service menu grid: the overtime items from MenuItemProvider followed by an add
 * item. Pushed news beans set bubble counts on the first three items, and the handler is then sent
 * an empty message 0.
 */
package com.zentaria.iportal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.zentaria.iportal.R;
import com.zentaria.iportal.adapter.GridItemAdapter;
import com.zentaria.iportal.bean.AppNewsBean;
import com.zentaria.iportal.bean.GridItemBean;
import com.zentaria.iportal.util.MenuItemProvider;

import java.util.ArrayList;
import java.util.List;

public class AtySelfService extends AtyGridView{
	List<GridItemBean> list = new ArrayList<>();
	GridItemAdapter gridViewAdapter;
	private Handler handler = new SelfServiceHandler(this);	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
	}
	private void initData() {
		title.setText("自助服务");
		list = new MenuItemProvider().getOvertimeItems();
		list.add(new MenuItemProvider().createAddItem());
		gridViewAdapter = new GridItemAdapter(this, R.layout.iport_grid_item_options, list);
		gridview.setAdapter(gridViewAdapter);
		gridview.setOnItemClickListener(new SelfServiceItemClickListener(this));		
	}
	@Override
	public void onMsgReceiverEventHandler(Intent data) {
		if (data != null) {
			AppNewsBean appNewsBean = (AppNewsBean) data
					.getSerializableExtra("APPNEWS_BEAN");
			if (appNewsBean != null) {
				// If the grid was never filled, it is built first so the index lookups below have
				// items to update.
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

			// Type codes map to grid positions: 202 to item 0, 203 to item 1 and 205 to item 2;
			// other codes are ignored. Both the code and the result must parse as integers. For
			// example, code "203" with result "4" sets the second item's bubble to 4.
			switch (Integer.parseInt(appNewsBean.getNewsList().get(i).getTypeCode())) {
			case 202:
				list.get(0).setBubbleCount(Integer.parseInt(result));
				break;
			case 203:
				list.get(1).setBubbleCount(Integer.parseInt(result));
				break;
			case 205:
				list.get(2).setBubbleCount(Integer.parseInt(result));
				break;
			default:
				break;
			}

		}
	}
	
}
