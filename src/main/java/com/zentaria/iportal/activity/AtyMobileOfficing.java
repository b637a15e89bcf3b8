/*
 * Shows a grid of leave-related menu tiles followed by an add tile, and puts count bubbles on the
 * first four tiles when a message event carries news counts. onCreate builds the list and the
 * adapter through initData. onMsgReceiverEventHandler rebuilds them if the list is empty, applies
 * the counts with initdata_bubble, then sends what 0 to the handler.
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

public class AtyMobileOfficing extends AtyGridView{
	
	GridItemAdapter gridViewAdapter;
	private Handler handler = new MobileOfficingHandler(this);
	private GridItemBean info;
	List<GridItemBean> list = new ArrayList<GridItemBean>();
	
	
	private void initData(){
		title.setText("移动办公");
		
		// Replaces the initial empty list with the provider's leave items, and the add tile goes
		// last.
		list = new MenuItemProvider().getLeaveItems();
		list.add(new MenuItemProvider().createAddItem());
		
		gridViewAdapter = new GridItemAdapter(this, R.layout.grid_menu_item,
				list);
		gridview.setAdapter(gridViewAdapter);
		
		gridview.setOnItemClickListener(new MobileOfficingItemClickListener(this));
	}
	/**
	 * Maps each news type code to a tile position: 301 to 0, 303 to 1, 307 to 2, 309 to 3; other
	 * codes are skipped. Type codes and results must parse as integers, and the list must hold a
	 * tile at each mapped position. Example: typeCode "307" with result "4" sets the third tile's
	 * bubble to 4.
	 */
	public void initdata_bubble(AppNewsBean result) {
		
		if(result ==null)return;
		if (result.getNewsList() ==null||result.getNewsList().size()<=0) return;
		
		int count =result.getNewsList().size();
		
		for(int i=0;i<count;i++){
			String sum =result.getNewsList().get(i).getResult();
			int type =Integer.parseInt(result.getNewsList().get(i).getTypeCode());
			switch(type){
				case 301:
					list.get(0).setBubbleCount(Integer.parseInt(sum));
					break;
				case 303:
					list.get(1).setBubbleCount(Integer.parseInt(sum));
					break;
				case 307:
					list.get(2).setBubbleCount(Integer.parseInt(sum));
					break;
				case 309:
					list.get(3).setBubbleCount(Integer.parseInt(sum));
					break;
				default:
					break;
			};
		}

	}
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
	}
	
	@Override
	public void onMsgReceiverEventHandler(Intent intent) {
		if (intent != null) {
			AppNewsBean bean = (AppNewsBean) intent
					.getSerializableExtra("APPNEWS_BEAN");
			if(bean !=null){
				if(list == null || list.size() <= 0){
					initData();
				}
				initdata_bubble(bean);
				handler.sendEmptyMessage(0);
			}
		}
	}

	@Override
	public void onmygc() {
		super.onmygc();
		if (gridViewAdapter != null) gridViewAdapter = null;
		
	}

}
