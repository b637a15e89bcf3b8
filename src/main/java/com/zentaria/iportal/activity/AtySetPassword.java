/*
 * Lets the user create a login password. The entered password and its confirmation are validated
 * first. A set-password URL is then built from encrypted user, password and device values and sent
 * on a new background thread by SetPasswordRunnable. A progress dialog is shown before the thread
 * starts. The runnable is given this activity, a new PortalApi and the URL.
 */
package com.zentaria.iportal.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zentaria.iportal.R;
import com.zentaria.iportal.util.ApiUrls;
import com.zentaria.iportal.util.AppUtil;
import com.zentaria.iportal.util.PortalApi;

import java.net.URLEncoder;

public class AtySetPassword extends AtyBase implements View.OnClickListener {
    private EditText set_password;
	private EditText set_repassword;
	private Button set_password_login;
	private TextView tv_version_code;
	private EditText et_set_phone_num;
	ProgressDialog progressDialog;
	static final int SET_PASSWORD_SUCCESS = 1;
	static final int SERVER_ERROR = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_set_password);
		initView();
	}

	private void initView() {
		tv_version_code= (TextView) findViewById(R.id.tv_version_code);
		et_set_phone_num= (EditText) findViewById(R.id.et_set_phone_num);
		set_password_login = (Button) findViewById(R.id.set_password_login);
		set_password_login.setOnClickListener(this);
		set_password=(EditText) findViewById(R.id.set_password_et_userpass);
		set_repassword=(EditText) findViewById(R.id.set_password_et_userpassagin);		
		tv_version_code.setText(AppUtil.getVersionName(this));
	}
	@Override
	public void onmygc() {
		
	}
	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {
		case R.id.set_password_login:
			updatePassword();
			break;

		default:
			break;
		}
	}
	
	private void updatePassword() {
		// Both fields are trimmed first, so leading or trailing spaces neither count toward the
		// length rule nor break the match.
		String password = set_password.getText().toString().trim();
		String confirmPassword = set_repassword.getText().toString().trim();
        
		if (checkEdit(password, confirmPassword)) {
			// The dialog is kept in a field rather than a local, so it stays reachable after this
			// method returns while the thread is still running.
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("正在创建口令密码......");
			progressDialog.show();
			String userId = app.getUserInfo().getEmpNo();
			// Arguments fill the placeholders of setPasswordUrl by position: employee number,
			// new password, an encrypted empty string, device UUID, model, UUID hash, then the
			// default password. Reordering them changes which parameter gets which value.
			String url = String.format(ApiUrls.setPasswordUrl,
						URLEncoder.encode(AppUtil.encryptString(userId)),
						URLEncoder.encode(AppUtil.encryptString(password)), 
						URLEncoder.encode(AppUtil.encryptString("")),
						URLEncoder.encode(AppUtil.getDeviceUuid(this)),
						URLEncoder.encode(AppUtil.getEncryptedModel(this)),
						URLEncoder.encode(AppUtil.getDeviceUuidHash(this)),
						URLEncoder.encode(AppUtil.encryptString(getIntent().getStringExtra("DefaultPWD"))));
				PortalApi portalApi = new PortalApi();
				new Thread(new SetPasswordRunnable(this, portalApi, url)).start();
		}
	}
	/**
	 * Checks run in a fixed order and stop at the first failure, each with its own toast: empty
	 * password, empty confirmation, fewer than six characters, then mismatch. For example, "12345"
	 * typed twice fails the length rule before equality is checked. Returns true only when every
	 * check passes.
	 */
	private Boolean checkEdit(String password, String confirmPassword) {
		if ("".equals(password)) {
			AppUtil.showToast(this, "密码不能为空");
			
			return false;
		} else if ("".equals(confirmPassword)) {
			AppUtil.showToast(this, "重复密码不能为空");
			return false;
		} else if (password.length() < 6) {
			AppUtil.showToast(this, "密码不能小于六位");

			return false;
		} else if (!password.equals(confirmPassword)) {
			AppUtil.showToast(this, "密码和重复密码不一致");
			return false;
		}
		return true;
	}

	/**
	 * Created when the activity instance is constructed, before onCreate runs.
	 */
	Handler handler = new SetPasswordHandler(this);

}
