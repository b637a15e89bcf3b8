/*
 * Shows one day's overtime record, starting at the current date and moving a day at a time with
 * the previous and next buttons, or to a date chosen in a picker. Each accepted date change calls
 * initData. initData shows the date, builds a request URL from the encrypted user ID and date, and
 * hands it to a new OvertimeRecordsTask when the network is up. The buttons keep the date between
 * minCalendar, five days before the start date, and maxCalendar, the moment the activity instance
 * was built.
 */
package com.zentaria.iportal.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zentaria.iportal.R;
import com.zentaria.iportal.bean.OverTimeResult;
import com.zentaria.iportal.util.ApiUrls;
import com.zentaria.iportal.util.AppUtil;
import com.zentaria.iportal.util.Crypto;
import com.zentaria.iportal.util.DateUtil;
import com.zentaria.iportal.util.PortalApi;
import com.zentaria.iportal.view.DatePickerDialog;
import com.zentaria.iportal.view.NetworkErrorDialog;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class AtyOvertimeWorkingRecords extends AtyBaseLock implements View.OnClickListener {
	/**
	 * Date currently shown. It is declared before maxCalendar, so its starting time never exceeds
	 * that cap.
	 */
	Calendar newCalendar = Calendar.getInstance();
	Calendar minCalendar = Calendar.getInstance();
	/**
	 * Latest date allowed. Since newCalendar starts at or before it, the first next-day press
	 * already moves past it and is undone.
	 */
	Calendar maxCalendar = Calendar.getInstance();//新建一个Calendar类 让其值和系统时间的相同
	private String url;
	private Button btn_back;
	private TextView title;
	TextView tv_overtime_all;
	TextView tv_overtime_g1;
	TextView tv_overtime_g2;
	TextView tv_overtime_g3;
	TextView tv_overtime_pre_g2;
	private Button bt_up_day;
	private TextView tv_show_date;
	private Button bt_next_day;
	TextView tv_overtime_working_show_nomessage;
	PortalApi portalApi;
	OverTimeResult overtimeWorkingInfo;
	ArrayList<HashMap<String,Object>> mData;
	ListView lv_overtime_working_records_query;
	ProgressBar refresh_listview_progressbar;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_overtime_working_records);
		initView(); 
		// The first load runs before minCalendar is set. It only reads newCalendar, so this order
		// does not change the request.
		initData();	
		
	    // Five days back plus the start day give the six days the toast names. Starting on the
	    // 10th, the floor is the 5th, and stepping back from the 5th to the 4th is refused.
	    minCalendar=DateUtil.minusDays(newCalendar, 5);
	}

	private void initView() {
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);//Listener
		bt_up_day = (Button) findViewById(R.id.bt_up_day);//上一天
		bt_up_day.setOnClickListener(this);//Listener
		bt_next_day = (Button) findViewById(R.id.bt_next_day);	//下一天
		bt_next_day.setOnClickListener(this);
		title = (TextView) findViewById(R.id.tv_header);
		title.setText("加班记录");//title
		tv_show_date=(TextView) findViewById(R.id.tv_show_date);//start day
		tv_show_date.setOnClickListener(this);//Listener
		tv_overtime_g1=(TextView) findViewById(R.id.tv_overtime_g1);
		tv_overtime_g2=(TextView) findViewById(R.id.tv_overtime_g2);
		tv_overtime_g3=(TextView) findViewById(R.id.tv_overtime_g3);
		tv_overtime_all=(TextView) findViewById(R.id.tv_overtime_all);
		tv_overtime_pre_g2=(TextView) findViewById(R.id.tv_overtime_pre_g2);
		tv_overtime_working_show_nomessage=(TextView)findViewById(R.id.tv_overtime_working_show_nomessage);
		
				
		lv_overtime_working_records_query=(ListView)findViewById(R.id.lv_overtime_working_records_query);
		refresh_listview_progressbar = (ProgressBar)findViewById(R.id.refresh_listview_progressbar);
		
	}

	public void onmygc() {
		
	};
	public void onClick(View v) {
	    switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.tv_show_date:
			DatePickerDialog dataDlg = new DatePickerDialog(
					AtyOvertimeWorkingRecords.this);
			dataDlg.setOnDateSetListener(new OvertimeDateSetListener(
					AtyOvertimeWorkingRecords.this));
			dataDlg.show();
			break;
		case R.id.bt_up_day:
			newCalendar = DateUtil.minusDays(newCalendar, 1);//用DateUtil类中的minusDays方法将时间减一天
			// The code steps first, then checks. An out-of-range result is undone by the opposite
			// step and a toast is shown, so newCalendar keeps its last valid day and no request is
			// sent.
			if (newCalendar.getTimeInMillis() < minCalendar.getTimeInMillis()) {
				newCalendar = DateUtil.plusDays(newCalendar, 1);
				AppUtil.showToast(AtyOvertimeWorkingRecords.this,"只能查询近6天资讯！");
			} else {
				initData();
			}
			break;
		case R.id.bt_next_day:
			newCalendar = DateUtil.plusDays(newCalendar, 1);//用DateUtil类中的plusDays方法将时间加一天
			
			// The same step-then-undo pattern is applied against maxCalendar, so the next-day
			// button never moves the date past the moment the activity was built.
			if (newCalendar.getTimeInMillis() > maxCalendar.getTimeInMillis()) {
				newCalendar = DateUtil.minusDays(newCalendar, 1);
				AppUtil.showToast(AtyOvertimeWorkingRecords.this,"您还查看不到以后的资讯！");
			} else {
				initData();
			}
			break;	
		default:
			break;
		}
	}
	

	/**
	 * Called for the first load and after every accepted date change. It hides the empty-result
	 * message before the new request and creates a fresh task on each call.
	 */
	final void initData() {  		
	   tv_overtime_working_show_nomessage.setVisibility(View.GONE);
	   String shareDate = DateUtil.formatMillis(newCalendar.getTimeInMillis(),
				"yyyy/MM/dd");
		tv_show_date.setText(shareDate);//设置TextView内容为要显示的日期
		OvertimeRecordsTask myTask = new OvertimeRecordsTask(this);//建一个新的Task实例
		try {
			// The user ID and the formatted date are each encrypted and then URL-encoded, and they
			// fill the two placeholders of getOverTimeUrl in that order.
			String encryptUserID = Crypto.encrypt(getSysUserID());
			String encryptDate = Crypto.encrypt(shareDate);
			url = String.format(ApiUrls.getOverTimeUrl, URLEncoder.encode(encryptUserID),
					URLEncoder.encode(encryptDate));
		} catch (Exception e) {			
			e.printStackTrace();
		}
		// When offline, no task runs and a network error dialog is shown, but the date label has
		// already been updated to the new day.
		if (getNetworkstate()) {//判读网络状况
			myTask.execute(url);//异步执行运行
		} else {
			new NetworkErrorDialog(AtyOvertimeWorkingRecords.this).show();
		}
	}
	
}
