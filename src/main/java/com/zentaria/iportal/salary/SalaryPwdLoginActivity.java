/*
 * Asks for the salary password and starts the check that leads to the payslip screen. onCreate
 * reads the FLAG extra, binds the views and sets the title from that flag. Submit hides the
 * keyboard, checks the network and, only for the SalaryManualSignPersonMain flag, trims the
 * password and calls checkPwd, which shows a progress dialog and hands an encoded request URL to
 * SalaryCheckTask on executorService. SalaryLoginHandler then acts on the result.
 */
package com.zentaria.iportal.salary;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zentaria.iportal.R;
import com.zentaria.iportal.activity.AtyBaseLock;
import com.zentaria.iportal.bean.ApprovalStatus;
import com.zentaria.iportal.util.ApiUrls;
import com.zentaria.iportal.util.AppUtil;
import com.zentaria.iportal.util.PortalApi;
import com.zentaria.iportal.util.ToastUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class SalaryPwdLoginActivity extends AtyBaseLock implements OnClickListener{


	/**
	 * These values match the what codes SalaryLoginHandler switches on (1 to 5 and 9), while
	 * SalaryCheckTask posts 1, 2 and 9 as literals.
	 */
	private static final int LOGIN_SUCCESS = 1;
	private static final int LOGIN_ERROR = 2;
	private static final int SERVER_ERROR = 3;
	private static final int SALARY_ERROR = 4;
	private static final int LOGIN_SUCCESS_DAILY = 5;
	private static final int LOGIN_ERROR_DAILY = 6;
	private static final int LOGIN_SUCCESS_PERFORMANCE = 7;
	private static final int LOGIN_ERROR_PERFORMANCE = 8;
	private static final int PERFORMANCE_ERROR = 9;
	private EditText salary_pwdlogin_pwd_et;
	private Button salary_pwdlogin_submit_bt;
	private Button salary_pwdlogin_cancel_bt;
	private TextView salary_pwd_login_title;
	private InputMethodManager inputMethodManager;
	private String salary_pwdlogin_pwd_et_str; // 获取输入的密码
	private String strAccountNo;
	private List<ApprovalStatus> list = new ArrayList<ApprovalStatus>();
	private String flag;
	private int showYear ;
	private int currentYear ;
	/**
	 * Package-visible so SalaryLoginHandler can dismiss it; it is created in checkPwd, so the
	 * handler cases that dismiss it expect a check to have started.
	 */
	ProgressDialog progressDialog;
	/**
	 * Created during construction, so the handler is bound to the looper of the thread building
	 * the activity, the main thread, and SalaryCheckTask's messages are handled there.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new SalaryLoginHandler(this);
	
	private void checkPwd(String inputPwd) {
		progressDialog=new ProgressDialog(this,ProgressDialog.THEME_HOLO_LIGHT);
		progressDialog.setMessage(this.getString(R.string.loading_tip));
		progressDialog.show();
		// The account and password are encrypted and every value is URL-encoded before being
		// formatted into ApiUrls.salaryFormUrl, with the literal "Android" as the third value.
		String salaryUrl = String.format(
				ApiUrls.salaryFormUrl, 
				URLEncoder.encode(AppUtil
						.encryptString(strAccountNo)),
				URLEncoder.encode(AppUtil
						.encryptString(inputPwd)), 
				"Android", URLEncoder.encode(AppUtil
							.getDeviceUuid(this)));
		PortalApi salaryService = new PortalApi();
		// The network call runs on executorService so the UI thread stays free, and the dialog
		// stays up until the handler dismisses it.
		executorService.submit(new SalaryCheckTask(this, salaryService, salaryUrl));
	}


	/**
	 * Joins, with commas, the names of entries whose state equals the literal "待确认" and drops the
	 * trailing comma; e.g. matches on the first and third of names A, B, C give "A,C", and no
	 * match gives an empty string.
	 */
	final String getStatus() {
		String status = "";
		for (int i = 0; i < this.list.size(); ++i) {
			ApprovalStatus approvalStatus = this.list.get(i);
			if (approvalStatus.getState().equals("待确认"))
				status += approvalStatus.getName() + ",";
		}
		// The check keeps substring from running on an empty string, where the length minus one
		// would be -1.
		if (!TextUtils.isEmpty(status)) {
			status = status.substring(0, status.length() - 1);
		}
		return status;
	}

	private void initData() {
		strAccountNo = getSysUserID();
		// The caller's intent must supply the FLAG extra, since equals is called on it here and in
		// submit.
		if (!TextUtils.isEmpty(strAccountNo)) {
			// The manual-sign flag keeps the title from the layout; the other two flags set their
			// own.
			if (flag.equals("SalaryManualSignPersonMain")) { // 个人签字确认
			} else if (flag.equals("SalaryDailyAty")) { // 日结薪资查询
				salary_pwd_login_title.setText("日结薪资查询");
			} else if (flag.equals("AtyPerformanceQuery")) { // 绩效查询
				salary_pwd_login_title.setText("绩效查询");
			}
		} else {
			ToastUtils.showToast(this, "获取不到您的信息请稍候重试！");
		}
	}

	private void initView() {
		salary_pwd_login_title = (TextView) findViewById(R.id.salary_pwd_login_title);
		salary_pwdlogin_pwd_et = (EditText) findViewById(R.id.salary_pwdlogin_pwd_et);
		salary_pwdlogin_submit_bt = (Button) findViewById(R.id.salary_pwdlogin_submit_bt);
		salary_pwdlogin_cancel_bt = (Button) findViewById(R.id.salary_pwdlogin_cancel_bt);
		salary_pwdlogin_submit_bt.setOnClickListener(this);
		salary_pwdlogin_cancel_bt.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.salary_pwd_login_activity_layout);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		flag = getIntent().getStringExtra("FLAG");
		initView();
		initData();
	}

	private void salaryLogin() {
		salary_pwdlogin_pwd_et_str = salary_pwdlogin_pwd_et.getText()
				.toString().trim();
		if (!TextUtils.isEmpty(salary_pwdlogin_pwd_et_str)) {
			checkPwd(salary_pwdlogin_pwd_et_str);
		} else {
			AppUtil.showToast(this, getString(R.string.salary_pwd_empty_tip));
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.salary_pwdlogin_cancel_bt:
			this.finish();
			break;

		case R.id.salary_pwdlogin_submit_bt:
			if (salary_pwdlogin_pwd_et != null && inputMethodManager != null) {
				inputMethodManager.hideSoftInputFromWindow(salary_pwdlogin_pwd_et.getWindowToken(),0);
			}
			submit();
			break;
		}
	}
	
	private void submit() {
		// When getNetworkstate is false only a toast is shown and no request starts.
		if (this.getNetworkstate()) { // 有网
			// Only this flag reaches salaryLogin; the other two flags do nothing on submit.
			if (flag.equals("SalaryManualSignPersonMain")) { // 个人签字确认
				salaryLogin();
			} else if (flag.equals("SalaryDailyAty")) { // 日结薪资查询
			} else if (flag.equals("AtyPerformanceQuery")) { // 绩效查询
			}
		} else { // 无网
			AppUtil.showToast(this,
					this.getString(R.string.salary_wifi_all_tip));
		}
	}
}
