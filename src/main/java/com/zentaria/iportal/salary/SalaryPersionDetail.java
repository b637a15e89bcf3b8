/*
 * Shows one payslip at a time from the salary list that the login flow put in the host activity's
 * intent. On creation it looks up all value views, reads the list, and binds the first entry, or
 * shows a toast when the list is empty. The previous and next buttons move currentIndex up or down
 * through the list and rebind the views, with a toast at either end.
 */
package com.zentaria.iportal.salary;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zentaria.iportal.R;
import com.zentaria.iportal.bean.ProfileRecord;
import com.zentaria.iportal.bean.ProfileResult;
import com.zentaria.iportal.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class SalaryPersionDetail extends Fragment implements OnClickListener {
	View rootView;
	Button backButton;
	TextView payslipTitle;
	Button prevButton;
	Button nextButton;
	/**
	 * Index into salaryList of the payslip on screen; 0 is shown first, previous raises it and
	 * next lowers it.
	 */
	private int currentIndex=0;
	/**
	 * Set from the list size in loadSalaryList; onClick branches on its exact value.
	 */
	private int salaryCount=0;
	TextView monthTitle;
	/**
	 * Value views filled by bindSalary; the letter in each name follows its view id, not the
	 * profile getter it shows.
	 */
	TextView salaryValueB2,salaryValueC3, salaryValueD2, salaryValueE2,
			salaryValueF2, salaryValueG2, salaryValueH2, salaryValueI2,
			salaryValueJ2, salaryValueK2, salaryValueL2, salaryValueM2,
			salaryValueN2, salaryValueO2, salaryValueP2, salaryValueQ2,
			salaryValueR2, salaryValueS2, salaryValueT2, salaryValueU2,
			salaryValueV2, salaryValueW2, salaryValueX2, salaryValueY2,
			salaryValueZ2; 
	TextView salaryValueA, salaryValueB, salaryValueC,salaryValueD, salaryValueE, salaryValueF, 
			salaryValueX, salaryValueG, salaryValueH, salaryValueI,	salaryValueJ, salaryValueK,
			salaryValueL, salaryValueM, salaryValueN, salaryValueO, salaryValueP, salaryValueQ,
			salaryValueR, salaryValueS, salaryValueT, salaryValueU ;
	/**
	 * currentSalary is set only to the first entry on creation; later paging passes entries
	 * straight to bindSalary without updating it.
	 */
	ProfileResult currentSalary;
	List<ProfileResult> salaryList;

	/**
	 * Looks up every view in rootView, so it must run after inflation in onCreateView and before
	 * bindSalary touches any of them.
	 */
	private void initViews() {

		backButton = (Button) rootView
				.findViewById(R.id.salaryBackBt);
		backButton.setOnClickListener(this);
		payslipTitle = (TextView) rootView
				.findViewById(R.id.salary_payslip_title);
		payslipTitle.setText("薪资单");

		monthTitle = (TextView) rootView
				.findViewById(R.id.salary_date_tv);
		prevButton = (Button) rootView
				.findViewById(R.id.salary_scale_prev_month_bt);
		nextButton = (Button) rootView
				.findViewById(R.id.salary_scale_next_month_bt);
		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);

		salaryValueB2 = (TextView) rootView.findViewById(R.id.salary_b2);
		salaryValueC3 = (TextView) rootView.findViewById(R.id.salary_c3);
		salaryValueD2 = (TextView) rootView.findViewById(R.id.salary_d2);
		salaryValueE2 = (TextView) rootView.findViewById(R.id.salary_e2);
		salaryValueF2 = (TextView) rootView.findViewById(R.id.salary_f2);
		salaryValueG2 = (TextView) rootView.findViewById(R.id.salary_g2);
		salaryValueH2 = (TextView) rootView.findViewById(R.id.salary_h2);
		salaryValueI2 = (TextView) rootView.findViewById(R.id.salary_i2);
		salaryValueJ2 = (TextView) rootView.findViewById(R.id.salary_j2);
		salaryValueK2 = (TextView) rootView.findViewById(R.id.salary_k2);
		salaryValueL2 = (TextView) rootView.findViewById(R.id.salary_l2);
		salaryValueM2 = (TextView) rootView.findViewById(R.id.salary_m2);
		salaryValueN2 = (TextView) rootView.findViewById(R.id.salary_n2);
		salaryValueO2 = (TextView) rootView.findViewById(R.id.salary_o2);
		salaryValueP2 = (TextView) rootView.findViewById(R.id.salary_p2);
		salaryValueQ2 = (TextView) rootView.findViewById(R.id.salary_q2);
		salaryValueR2 = (TextView) rootView.findViewById(R.id.salary_r2);
		salaryValueS2 = (TextView) rootView.findViewById(R.id.salary_s2);
		salaryValueT2 = (TextView) rootView.findViewById(R.id.salary_t2);
		salaryValueU2 = (TextView) rootView.findViewById(R.id.salary_u2);
		salaryValueV2 = (TextView) rootView.findViewById(R.id. salary_v2);
		salaryValueW2 = (TextView) rootView.findViewById(R.id. salary_w2);
		salaryValueX2 = (TextView) rootView.findViewById(R.id. salary_x2);
		salaryValueY2 = (TextView) rootView.findViewById(R.id. salary_y2);
		salaryValueZ2 = (TextView) rootView.findViewById(R.id. salary_z2);
		
		salaryValueA = (TextView) rootView.findViewById(R.id.salary_a);
		salaryValueB = (TextView) rootView.findViewById(R.id.salary_b);
		salaryValueC = (TextView) rootView.findViewById(R.id.salary_c);
		salaryValueD = (TextView) rootView.findViewById(R.id.salary_d);
		salaryValueE = (TextView) rootView.findViewById(R.id.salary_e);
		salaryValueF = (TextView) rootView.findViewById(R.id.salary_f);
		salaryValueG = (TextView) rootView.findViewById(R.id.salary_g);
		salaryValueH = (TextView) rootView.findViewById(R.id.salary_h);
		salaryValueI = (TextView) rootView.findViewById(R.id.salary_i);
		salaryValueJ = (TextView) rootView.findViewById(R.id.salary_j);
		salaryValueK = (TextView) rootView.findViewById(R.id.salary_k);
		salaryValueL = (TextView) rootView.findViewById(R.id.salary_l);
		salaryValueM = (TextView) rootView.findViewById(R.id.salary_m);
		salaryValueN = (TextView) rootView.findViewById(R.id.salary_n);
		salaryValueO = (TextView) rootView.findViewById(R.id.salary_o);
		salaryValueP = (TextView) rootView.findViewById(R.id.salary_p);
		salaryValueQ = (TextView) rootView.findViewById(R.id.salary_q);
		salaryValueR = (TextView) rootView.findViewById(R.id.salary_r);
		salaryValueS = (TextView) rootView.findViewById(R.id.salary_s);
		salaryValueT = (TextView) rootView.findViewById(R.id.salary_t);
		salaryValueU = (TextView) rootView.findViewById(R.id.salary_u);
		salaryValueX = (TextView) rootView.findViewById(R.id.salary_x);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without attaching, since the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(
				R.layout.fragment_salary_persion_detail, container, false);
		// Views first, then data: bindSalary writes into the views that initViews looks up.
		initViews();
		loadSalaryList();
		// With an empty list nothing is bound, the views keep their layout text, and currentIndex
		// stays 0.
		if (salaryCount != 0) {
			currentSalary = salaryList.get(0);
			bindSalary(currentSalary);
		} else {
			AppUtil.showToast(getActivity()
					.getApplicationContext(), "您在Contoso还未领到薪资");
		}
		return rootView;
	}

	/**
	 * Copies one entry's profile fields into all value views and rewrites the month title; each
	 * call overwrites every view, so paging needs no clearing step.
	 */
	private void bindSalary(ProfileResult salary) {
		// The getter for each view is chosen row by row, e.g. salary_b2 shows getAltValueE and
		// salary_d2 shows getValueK, so view letters and getter letters cannot be matched by
		// pattern.
		ProfileRecord salaryRecord = salary.getProfile();
		salaryValueB2.setText(salaryRecord.getAltValueE());
		salaryValueC3.setText(salaryRecord.getAltValueU());
		salaryValueD2.setText(salaryRecord.getValueK());
		salaryValueE2.setText(salaryRecord.getAltValueV());
		salaryValueF2.setText(salaryRecord.getValueH());
		salaryValueG2.setText(salaryRecord.getValueC());
		salaryValueH2.setText(salaryRecord.getValueI());
		salaryValueI2.setText(salaryRecord.getValueM());
		salaryValueJ2.setText(salaryRecord.getValueE());
		salaryValueK2.setText(salaryRecord.getValueB());
		salaryValueL2.setText(salaryRecord.getAltValueR());
		salaryValueM2.setText(salaryRecord.getAltValueA());
		salaryValueN2.setText(salaryRecord.getAltValueT());
		salaryValueO2.setText(salaryRecord.getAltValueC());
		salaryValueP2.setText(salaryRecord.getAltValueS());
		salaryValueQ2.setText(salaryRecord.getAltValueB());
		salaryValueR2.setText(salaryRecord.getAltValueD());
		salaryValueS2.setText(salaryRecord.getValueN());
		salaryValueT2.setText(salaryRecord.getValueG());
		salaryValueU2.setText(salaryRecord.getValueO());
		salaryValueV2.setText(salaryRecord.getValueF());
		salaryValueW2.setText(salaryRecord.getValueP());
		salaryValueX2.setText(salaryRecord.getAltValueL());
		salaryValueY2.setText(salaryRecord.getAltValueM());
		salaryValueZ2.setText(salaryRecord.getAltValueN());
		
		salaryValueA.setText(salaryRecord.getAltValueP());
		salaryValueB.setText(salaryRecord.getAltValueO());
		salaryValueC.setText(salaryRecord.getAltValueQ());
		salaryValueD.setText(salaryRecord.getValueQ());
		salaryValueE.setText(salaryRecord.getValueR());
		salaryValueF.setText(salaryRecord.getValueS());
		salaryValueX.setText(salaryRecord.getValueD());
		salaryValueG.setText(salaryRecord.getAltValueF());
		salaryValueH.setText(salaryRecord.getValueT());
		salaryValueI.setText(salaryRecord.getAltValueH());
		salaryValueJ.setText(salaryRecord.getAltValueW());
		salaryValueK.setText(salaryRecord.getValueJ());
		salaryValueL.setText(salaryRecord.getAltValueJ());
		salaryValueM.setText(salaryRecord.getAltValueY());
		salaryValueN.setText(salaryRecord.getAltValueG());
		salaryValueO.setText(salaryRecord.getValueL());
		salaryValueP.setText(salaryRecord.getAltValueK());
		salaryValueQ.setText(salaryRecord.getAltValueX());
		salaryValueR.setText(salaryRecord.getValueA());
		salaryValueS.setText(salaryRecord.getValueU());
		salaryValueT.setText(salaryRecord.getAltValueI());
		salaryValueU.setText(salaryRecord.getAltValueZ());
		
		// The salary stage is read as four year characters followed by the month. For example,
		// "201503" gives "2015年03月份薪资单". A stage shorter than four characters throws
		// StringIndexOutOfBoundsException.
		String salaryStage = salary.getSalaryStage();
		monthTitle.setText(salaryStage.substring(0,4) + "年" + salaryStage.substring(4, salaryStage.length()) + "月份薪资单");
	}

	/**
	 * Depends on the host activity having been started by SalaryLoginHandler with the
	 * "salary_bundle" extra; the unchecked cast restores the List of ProfileResult stored there.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void loadSalaryList() {
		Intent intent = getActivity().getIntent();
		Bundle bundle = intent.getBundleExtra("salary_bundle");
		// the first entry of the parcelable list holds the whole salary list
		ArrayList values = bundle
				.getParcelableArrayList("salary_list");
		salaryList = (List<ProfileResult>) values.get(0);
		// salaryCount is taken once; the list is not read again while the fragment's view lives.
		salaryCount = salaryList.size();
	}

	/**
	 * For salaryCount above three no branch matches, so both paging buttons leave the payslip
	 * unchanged.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// onBackPressed runs the activity's back handling first, and finish then closes the
		// activity if that handling did not.
		case R.id.salaryBackBt:
			getActivity().onBackPressed();
			getActivity().finish();
			break;
		case R.id.salary_scale_prev_month_bt:
			// With one entry currentIndex stays 0 and only a toast is shown.
			if (salaryCount == 1) {
				AppUtil.showToast(getActivity()
						.getApplicationContext(), "您目前只发过一个月的薪资");
			} else if (salaryCount == 2) {
				// The last valid index is the count minus one; e.g. with 2 entries index 0 moves
				// to 1, and a second press at 1 shows the toast instead of reading past the end.
				if (currentIndex == 1) {
					AppUtil.showToast(getActivity()
							.getApplicationContext(), "您目前只发过两个月的薪资");
				} else {
					currentIndex++;
					ProfileResult salary = salaryList.get(currentIndex);
					bindSalary(salary);
				}
			} else if (salaryCount == 3) {
				// Same bound for 3 entries: index goes from 0 to 1 to 2, then the toast, so it
				// never leaves the range 0 to 2.
				if (currentIndex == 2) {
					AppUtil.showToast(getActivity()
							.getApplicationContext(), "您只能查看近三个月的薪资单");
				} else {
					currentIndex++;
					ProfileResult salary = salaryList.get(currentIndex);
					bindSalary(salary);
				}
			}
			break;
		// Next walks back toward index 0, the entry shown on opening, and stops there with a
		// toast.
		case R.id.salary_scale_next_month_bt:
			if (salaryCount == 1) {
				AppUtil.showToast(getActivity()
						.getApplicationContext(), "您还查看不到下个月的的薪资单");
			} else if (salaryCount == 2) {
				// For two entries only index 1 can move down, to 0.
				if (currentIndex == 0) {
					AppUtil.showToast(getActivity()
							.getApplicationContext(), "您还查看不到下个月的的薪资单");
				} else {
					currentIndex--;
					ProfileResult salary = salaryList.get(currentIndex);
					bindSalary(salary);
				}
			} else if (salaryCount == 3) {
				// For three entries, e.g. index 2 goes to 1 and then 0, and the next press at 0
				// shows the toast.
				if (currentIndex == 0) {
					AppUtil.showToast(getActivity()
							.getApplicationContext(), "您还查看不到下个月的的薪资单");
				} else {
					currentIndex--;
					ProfileResult salary = salaryList.get(currentIndex);
					bindSalary(salary);
				}
			} 
			break;
		}
	}

}
