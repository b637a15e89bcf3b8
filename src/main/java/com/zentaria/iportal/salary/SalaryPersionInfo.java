/*
 * A fragment that only inflates the personal info layout; it binds no data and reacts to no
 * clicks, so the screen shows exactly what that layout defines.
 */
package com.zentaria.iportal.salary;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.zentaria.iportal.R;

public class SalaryPersionInfo extends Fragment implements OnClickListener {
    
	View rootView;

	@Override
	public void onClick(View v) {
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_salary_persion_info,container,false);
		initViews();
		return rootView;
	}

	private void initViews() {
		
	}
}
