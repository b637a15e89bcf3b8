/*
 * Hosts the personal-info and payslip-detail fragments as two tabs. After setting the layout,
 * onCreate looks up the two tab rows, their icons and labels, and the two fragments declared in
 * the layout, then opens the detail tab. Tapping a row hides one fragment, shows the other, and
 * swaps colours and icons so the chosen tab appears in blue with its highlighted icon.
 */
package com.zentaria.iportal.salary;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentaria.iportal.R;
import com.zentaria.iportal.activity.AtyBaseLock;

public class SalaryPersonMain extends AtyBaseLock implements OnClickListener {
	
	ImageView salary_info,salary_detail;
	LinearLayout persionInfo, persionDetail;
	TextView info_tv,detail_tv;
	Fragment salaryPersionInfo;
	Fragment salaryPersionDetail;
	
	private void initeView() {
		persionInfo = (LinearLayout) findViewById(R.id.person_info_ll);
		persionDetail = (LinearLayout) findViewById(R.id.persion_detail_ll);
		persionInfo.setOnClickListener(this);
		persionDetail.setOnClickListener(this);
		// Both fragments come from the inflated layout rather than from a transaction, so they
		// already exist and only their visibility changes here.
		salaryPersionInfo = getSupportFragmentManager().findFragmentById(
				R.id.salary_persion_info);
		salaryPersionDetail = getSupportFragmentManager().findFragmentById(
				R.id.salary_persion_detail);
		salary_info=(ImageView)findViewById(R.id.salary_info);
		salary_detail=(ImageView)findViewById(R.id.salary_detail);
		info_tv=(TextView)findViewById(R.id.info_tv);
		detail_tv=(TextView)findViewById(R.id.detail_tv);
		
	}

	
	private void showSalaryPersionDetail() {
		// Hide and show go in two separate commits, each applied asynchronously after this method
		// returns.
		getSupportFragmentManager().beginTransaction().hide(salaryPersionInfo).commit();
		getSupportFragmentManager().beginTransaction().show(salaryPersionDetail).commit();
		info_tv.setTextColor(getResources().getColor(R.color.gray));
		detail_tv.setTextColor(getResources().getColor(R.color.blue));
		salary_info.setImageDrawable(getResources().getDrawable(R.drawable.p_info));
		salary_detail.setImageDrawable(getResources().getDrawable(R.drawable.p_detail_h));
	}
	private void showSalaryPersionInfo() {
		getSupportFragmentManager().beginTransaction().hide(salaryPersionDetail).commit();
		getSupportFragmentManager().beginTransaction().show(salaryPersionInfo).commit();
		info_tv.setTextColor(getResources().getColor(R.color.blue));
		detail_tv.setTextColor(getResources().getColor(R.color.gray));
		salary_info.setImageDrawable(getResources().getDrawable(R.drawable.p_info_h));
		salary_detail.setImageDrawable(getResources().getDrawable(R.drawable.p_detail));
	}
	
	@Override
	public void onClick(View view) {
		// Only the two tab rows register this listener, so other ids are ignored.
		switch(view.getId()){
		case R.id.person_info_ll:
			showSalaryPersionInfo();
			break;
		case R.id.persion_detail_ll:
			showSalaryPersionDetail();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_for_salary_person);
		initeView();
		// The detail tab starts visible, and this call hides the info fragment.
		showSalaryPersionDetail();
	}
	@Override
	public void onmygc() {
		
	}

}
