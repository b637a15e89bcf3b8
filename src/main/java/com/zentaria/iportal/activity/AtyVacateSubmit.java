/*
 * A leave-request form. The user picks a start and end date and time through picker dialogs, and
 * each pick is written back through setData, keyed by the view id that opened the picker.
 * Depending on which fields are filled, setData asks the server for the system day count
 * (initDate), the requested hours (initTime) or both. Submitting checks the required fields and
 * then sends the whole form through initSubmit. The leave type pair comes from the launching
 * intent, and every request is built as a formatted URL in the shared url field before a
 * background task runs it.
 */
package com.zentaria.iportal.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zentaria.iportal.R;
import com.zentaria.iportal.util.ApiUrls;
import com.zentaria.iportal.util.AppUtil;
import com.zentaria.iportal.util.Crypto;
import com.zentaria.iportal.view.DatePickerDialog;
import com.zentaria.iportal.view.HourMinutePickerDialog;

import java.net.URLEncoder;
import java.util.Calendar;

	/**
	 * 请假单
	 */
	public class AtyVacateSubmit extends AtyBaseLock implements View.OnClickListener{
		/**
		 * bigType and smlType are read in onCreate from the intent's "type" bundle and sent
		 * encrypted in every request. The activity must be started with that bundle.
		 */
		private String bigType;
		private String smlType;
		private Button btn_back;
		private TextView title;
		EditText vacate_edittext_reason;
		private CheckBox vacate_need_proxy;
		/**
		 * Holds the most recently built request URL. initDate, initTime and initSubmit each
		 * overwrite it before starting their task.
		 */
		private String url;
		Button vacate_submit_btn;
		TextView vacate_hint;
		//开始日期
		TextView vacate_form_textView1;
		//开始时间
		TextView vacate_form_textView2;
		//结束日期
		TextView vacate_form_textView3;
		//结束时间
		TextView vacate_form_textView4;
		TextView vacate_form_textView5;
		TextView vacate_form_textView6;
		//系统验证请假天数
		TextView vacate_form_textView7;
		TextView vacate_form_textView8;
		//代理人信息
		String proxyNo;
		String proxyContent;
		
		Calendar newCalendar = Calendar.getInstance();

		/**
		 * 重置checkbox
		 */
		final void cancelChecked() {
			// CompoundButton.setChecked notifies the checked-change listener when the state flips,
			// so this also runs the ProxyCheckListener registered in initView.
			vacate_need_proxy.setChecked(false);
		}

		/**
		 * 开始、结束的日期和时间都已选择时，请求请假时长
		 */
		private void getApplyDaysOff(){
			// Uses exact comparison with "", so the hours request fires only once all four date
			// and time fields hold text.
			if (!"".equals(vacate_form_textView1.getText().toString()) && !"".equals(vacate_form_textView2.getText().toString()) 
					&& !"".equals(vacate_form_textView3.getText().toString()) && !"".equals(vacate_form_textView4.getText().toString())){
				initTime();
			}
		}
		
		/**
		 * 开始和结束日期都已选择时，请求系统计算的请假天数
		 */
		private void getSysDaysOff(){
			// Both dates must be set. Example: the user picks both dates with no times yet and
			// textView7 still empty, so the else branch runs. getApplyDaysOff does nothing because
			// times are missing, and initDate requests the day count. If both times and textView7
			// are filled, only the hours are re-requested. If textView7 is filled but the start
			// time is empty, only the days are re-requested.
			if (!"".equals(vacate_form_textView1.getText().toString()) && !"".equals(vacate_form_textView3.getText().toString())){
				if (!"".equals(vacate_form_textView2.getText().toString()) && !"".equals(vacate_form_textView4.getText().toString()) 
						&& !"".equals(vacate_form_textView7.getText().toString())){
					getApplyDaysOff();
				}else if (!"".equals(vacate_form_textView7.getText().toString()) && "".equals(vacate_form_textView2.getText().toString())){
					//请假天数
					initDate();
				}else{
					getApplyDaysOff();
					initDate();
				}
			}
		}

		/**
		 * 请假天数计算
		 * */
		private void initDate(){
			String userId = getSysUserID();
			try{
				// The argument order must match the placeholders in getLeaveBalanceUrl. Only the
				// two dates are sent, untrimmed.
				url = String.format(ApiUrls.getLeaveBalanceUrl, 
						URLEncoder.encode(Crypto.encrypt(userId)),
						URLEncoder.encode(Crypto.encrypt(bigType)),
						URLEncoder.encode(Crypto.encrypt(smlType)),
						URLEncoder.encode(Crypto.encrypt(vacate_form_textView1.getText().toString())),
						URLEncoder.encode(Crypto.encrypt(vacate_form_textView3.getText().toString()))
		);
				System.out.println("initDate    account "+userId+" bigType "+bigType+" smlType "+smlType+" vacate_form_textView1 "
						+vacate_form_textView1+" vacate_form_textView3 "+vacate_form_textView3+" url "+url);
				// Offline, no task runs and the network hint is shown instead. Nothing retries
				// later.
				if (getNetworkstate()) {
					new VacateInfoTask(this).execute(new String[] { url });
				} else {
					vacate_hint.setVisibility(View.VISIBLE);
					vacate_hint.setText(R.string.network_off);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		/**
		 * 提交请假单
		 */
		private void initSubmit(){
			// The button is made unclickable before the request to block double submission. The
			// offline branch below turns it back on.
			vacate_submit_btn.setClickable(false);
			String userId = getSysUserID();
			try{
				// Placeholder order must match submitLeaveFormUrl. The proxy flag is sent as a
				// plain Y or N. The reason and proxy content are only URL-encoded, while the other
				// values are encrypted first.
				url = String.format(ApiUrls.submitLeaveFormUrl, 
						URLEncoder.encode(Crypto.encrypt(userId)),
						URLEncoder.encode(Crypto.encrypt(bigType)),
						URLEncoder.encode(Crypto.encrypt(smlType)),
						URLEncoder.encode(Crypto.encrypt(vacate_form_textView1.getText().toString().trim())),
						URLEncoder.encode(Crypto.encrypt(vacate_form_textView2.getText().toString().trim())),
						URLEncoder.encode(Crypto.encrypt(vacate_form_textView3.getText().toString().trim())),
						URLEncoder.encode(Crypto.encrypt(vacate_form_textView4.getText().toString().trim())),
						vacate_need_proxy.isChecked()?"Y":"N",
						URLEncoder.encode(Crypto.encrypt(vacate_need_proxy.isChecked()?proxyNo:"")),
						URLEncoder.encode(vacate_edittext_reason.getText().toString().trim()),
						URLEncoder.encode(vacate_need_proxy.isChecked()?proxyContent:""));
				if (getNetworkstate()) {
					new VacateSubmitTask(this).execute(new String[] { url });
				} else {
					vacate_submit_btn.setClickable(true);
					vacate_hint.setVisibility(View.VISIBLE);
					vacate_hint.setText(R.string.network_off);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}

		/**
		 * 请假天数计算
		 */
		private void initTime(){
			String userId = getSysUserID();
			try{
				// Like initDate, but it also sends both times. The argument order must match
				// getApplyLeaveHoursUrl.
				url = String.format(ApiUrls.getApplyLeaveHoursUrl, 
						URLEncoder.encode(Crypto.encrypt(userId)),
						URLEncoder.encode(Crypto.encrypt(bigType)),
						URLEncoder.encode(Crypto.encrypt(smlType)),
						URLEncoder.encode(Crypto.encrypt(vacate_form_textView1.getText().toString())),
						URLEncoder.encode(Crypto.encrypt(vacate_form_textView2.getText().toString())),
						URLEncoder.encode(Crypto.encrypt(vacate_form_textView3.getText().toString())),
						URLEncoder.encode(Crypto.encrypt(vacate_form_textView4.getText().toString())));
				System.out.println("initTime    account "+userId+" bigType "+bigType+" smlType "+smlType+" vacate_form_textView1 "+vacate_form_textView1.getText().toString()
						+" vacate_form_textView2 "+vacate_form_textView2.getText().toString()
						+" vacate_form_textView3 "+vacate_form_textView3.getText().toString()
						+" vacate_form_textView4 "+vacate_form_textView4.getText().toString()
						+" url "+url);
				if (getNetworkstate()) {
					new VacateDetailTask(this).execute(new String[] { url });
				} else {
					vacate_hint.setVisibility(View.VISIBLE);
					vacate_hint.setText(R.string.network_off);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		/**
		 * view初始化
		 */
		private void initView() {
			vacate_hint = (TextView) this.findViewById(R.id.vacate_hint);
			vacate_form_textView1 = (TextView) this.findViewById(R.id.vacate_form_textView1);
			vacate_form_textView2 = (TextView) this.findViewById(R.id.vacate_form_textView2);
			vacate_form_textView3 = (TextView) this.findViewById(R.id.vacate_form_textView3);
			vacate_form_textView4 = (TextView) this.findViewById(R.id.vacate_form_textView4);
			vacate_form_textView5 = (TextView) this.findViewById(R.id.vacate_form_textView5);
			vacate_form_textView6 = (TextView) this.findViewById(R.id.vacate_form_textView6);
			vacate_form_textView7 = (TextView) this.findViewById(R.id.vacate_form_textView7);
			vacate_form_textView8 = (TextView) this.findViewById(R.id.vacate_form_textView8);
			vacate_edittext_reason = (EditText) this.findViewById(R.id.vacate_edittext_reason);
			vacate_need_proxy = (CheckBox) this.findViewById(R.id.vacate_need_proxy);
			btn_back = (Button) this.findViewById(R.id.btn_left);
			vacate_submit_btn = (Button) this.findViewById(R.id.vacate_submit_btn);
			title = (TextView) this.findViewById(R.id.aty_title);
			title.setText("请假单");
			btn_back.setOnClickListener(this);
			vacate_form_textView1.setOnClickListener(this);
			vacate_form_textView2.setOnClickListener(this);
			vacate_form_textView3.setOnClickListener(this);
			vacate_form_textView4.setOnClickListener(this);
			vacate_submit_btn.setOnClickListener(this);
			// Only the back button, the four date and time fields and the submit button get click
			// handling, and onClick dispatches on their ids.
			vacate_need_proxy.setOnCheckedChangeListener(new ProxyCheckListener(this));
		}

		/**
		 * datepicker初始化
		 */
		private void selectDate(int id) {
			// The listener carries the field id so the chosen date can be routed back to the field
			// that was tapped.
			DatePickerDialog dialog = new DatePickerDialog(this);
			dialog.setOnDateSetListener(new VacateDateListener (this,id));
			dialog.show();
		}

		/**
		 * timepicker初始化
		 */
		private void selectTime(int id) {
			// The picker dialog is given the field id too, as well as the listener.
			HourMinutePickerDialog dialog = new HourMinutePickerDialog(this,id);
			dialog.setTimeSetListener(new VacateTimeListener(this,id));
			dialog.show();
		}

		/**
		 * 日期或时间选中后回调操作
		 */
		final void setData(int inputID, String msg) {
			// Date changes go through getSysDaysOff, which may recompute both days and hours,
			// while time changes only trigger the hours check. Unknown ids are ignored.
			switch (inputID) {
			case R.id.vacate_form_textView1:
				vacate_form_textView1.setText(msg);
				getSysDaysOff();
				break;
			case R.id.vacate_form_textView2:
				vacate_form_textView2.setText(msg);
				getApplyDaysOff();
				break;
			case R.id.vacate_form_textView3:
				vacate_form_textView3.setText(msg);
				getSysDaysOff();
				break;
			case R.id.vacate_form_textView4:
				vacate_form_textView4.setText(msg);
				getApplyDaysOff();
				break;
			}
			
		}

		/**
		 * 代理人信息回调操作
		 */
		final void setProxyInfo(String proxyNo, String proxyContent) {
			this.proxyNo = proxyNo;
			this.proxyContent = proxyContent;
		}

		/**
		 * 对要提交的数据进行非空判断
		 */
		private void submit() {
			// Checks stop at the first empty field, in form order, and show one toast for it. The
			// reason is trimmed, so a reason of only spaces is rejected.
			if(TextUtils.isEmpty(vacate_form_textView1.getText())){
				AppUtil.showToast(this, "请选择开始日期");
			}else if(TextUtils.isEmpty(vacate_form_textView2.getText())){
				AppUtil.showToast(this, "请选择开始时间");
			}else if(TextUtils.isEmpty(vacate_form_textView3.getText())){
				AppUtil.showToast(this, "请选择结束日期");
			}else if(TextUtils.isEmpty(vacate_form_textView4.getText())){
				AppUtil.showToast(this, "请选择结束时间");
			}else if(TextUtils.isEmpty(vacate_edittext_reason.getText().toString().trim())){
				AppUtil.showToast(this, "请选填写请假原因");
			}else{
				initSubmit();
			}
		}
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_left:
				finish();
				break;
			case R.id.vacate_form_textView1:
				selectDate(v.getId());
				break;
			case R.id.vacate_form_textView2:
				selectTime(v.getId());
				break;
			case R.id.vacate_form_textView3:
				selectDate(v.getId());
				break;
			case R.id.vacate_form_textView4:
				selectTime(v.getId());
				break;
			case R.id.vacate_submit_btn:
				submit();
				break;
			}
		}

		@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			this.setContentView(R.layout.vacate_submit);
			// getBundleExtra returns null when the extra is absent, and the getString calls below
			// then throw.
			Bundle mBundle = getIntent().getBundleExtra("type");
			bigType = mBundle.getString("bigType");
			smlType = mBundle.getString("smlType");
			this.initView();
		}

		@Override
		public void onmygc() {
		}
	}
