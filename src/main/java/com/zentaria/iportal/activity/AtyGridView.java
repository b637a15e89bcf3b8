/*
 * Screen with a title, a grid and a back button, inflated from aty_grid_view; title and gridview
 * are protected so subclasses can fill them, and grid item clicks go to GridViewItemClickListener,
 * which is given this activity.
 */
package com.zentaria.iportal.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.zentaria.iportal.R;

public class AtyGridView extends AtyBaseLock implements View.OnClickListener {

	protected TextView title;

	protected GridView gridview;

	private Button btn_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_grid_view);
		initView();
	}

	private void initView() {
		gridview = (GridView) findViewById(R.id.gridview);
		btn_back = (Button) findViewById(R.id.btn_back);
		title = (TextView) findViewById(R.id.tv_title);

		btn_back.setOnClickListener(this);
		gridview.setOnItemClickListener(new GridViewItemClickListener(this));
	}

	@Override
	public void onmygc() {
		// Drops the grid reference; later use of gridview would see null.
		if (gridview != null)
			gridview = null;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			// Runs the normal back handling and then finishes explicitly.
			onBackPressed();
			finish();
			break;

		default:
			break;
		}
	}
}
