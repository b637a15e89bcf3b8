/*
 * Item-click listener holding an AtyGridView reference; its onItemClick body is empty, so taps on
 * grid items have no effect here.
 */
package com.zentaria.iportal.activity;

import android.view.View;
import android.widget.AdapterView;

public class GridViewItemClickListener implements AdapterView.OnItemClickListener {

	final AtyGridView gridView;

	public GridViewItemClickListener(AtyGridView gridView) {
		this.gridView = gridView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

}
