package com.zentaria.iportal.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zentaria.iportal.R;
import com.zentaria.iportal.bean.UserBaseInfoResult;
import com.zentaria.iportal.db.UserInfoService;
import com.zentaria.iportal.util.ApiUrls;
import com.zentaria.iportal.util.AppUtil;
import com.zentaria.iportal.util.Crypto;
import com.zentaria.iportal.util.ToastUtils;
import com.zentaria.iportal.view.MessageDialog;
import com.zentaria.iportal.view.NetworkErrorDialog;
import com.zentaria.iportal.view.VerifyCodeDialog;

import java.net.URLEncoder;

/**
 * Screen for editing the signed-in user's contact details. Saving sends every field encrypted to
 * the server, and storeSavedInfo() then mirrors the saved values into the local user record.
 */
public class AtyUserInfoModify extends AtyBaseLock implements View.OnClickListener{
	public UserBaseInfoResult userBaseInfo;
	private String modfiy_extensionstr,modify_cornetstr,modify_notesstr,modify_qqstr,modify_weixinstr,modify_personstr,modify_person_phonestr;
	String modify_phonestr;
	private EditText modify_extension,modify_phone,modify_cornet, modify_notes, modify_qq, modify_weixin,
			modify_person, modify_person_phone;
	private Button btn_back,btn_save;
	private TextView title;
	String modify_smsid;
	String modify_code;
	String msg;
	/**
	 * Needs initView() to have run first, since it writes into the EditTexts. With no cached user
	 * info it starts UserInfoLoadTask instead. Otherwise only non-null fields are copied, so a
	 * null field keeps whatever the layout shows.
	 */
	final void initData() {
		if(userBaseInfo!=null) 
		{
		   if(userBaseInfo.getOfficeTEL()!= null) 	modify_extension.setText(this.userBaseInfo.getOfficeTEL());
		   if(userBaseInfo.getMobileTEL()!= null)	modify_phone.setText(this.userBaseInfo.getMobileTEL());
		   if(userBaseInfo.getShortTEL()!= null)	modify_cornet.setText(this.userBaseInfo.getShortTEL());
		   if(userBaseInfo.getGroupEmail()!= null)  modify_notes.setText(this.userBaseInfo.getGroupEmail());
		   if(userBaseInfo.getQq()!= null)	modify_qq.setText(this.userBaseInfo.getQq());
		   if(userBaseInfo.getWeiXin()!= null)  modify_weixin.setText(this.userBaseInfo.getWeiXin());
		   if(userBaseInfo.getUrgentMan()!= null)  modify_person.setText(this.userBaseInfo.getUrgentMan());
		   if(userBaseInfo.getUrgentTel()!= null) 	modify_person_phone.setText(this.userBaseInfo.getUrgentTel());
		}else{
			new UserInfoLoadTask(this).execute();
		}
		
	}
	private void initView(){
		btn_back=(Button)this.findViewById(R.id.btn_left);
		btn_save=(Button)this.findViewById(R.id.btn_right);
		title=(TextView)this.findViewById(R.id.aty_title);
		modify_extension=(EditText)this.findViewById(R.id.person_modify_extension);
		modify_phone=(EditText)this.findViewById(R.id.modify_phone);
		modify_cornet=(EditText)this.findViewById(R.id.modify_cornet);
		modify_notes=(EditText)this.findViewById(R.id.modify_notes);
		modify_qq=(EditText)this.findViewById(R.id.modify_qq);
		modify_weixin=(EditText)this.findViewById(R.id.modify_weixin);
		modify_person=(EditText)this.findViewById(R.id.person_modify_person);
		modify_person_phone=(EditText)this	.findViewById(R.id.person_modify_person_mobile);
		title.setText("个人信息");
		this.btn_back.setOnClickListener(this);
		this.btn_save.setOnClickListener(this);
	}
	/**
	 * The mobile number is required. The emergency contact number is optional but must pass the
	 * same rule of 11 digits when filled in. Spaces are stripped only for the check, so "138 0013
	 * 8000" counts as 11 digits and passes, while the trimmed text with its spaces is what gets
	 * saved.
	 */
	private void getValue(){
		modfiy_extensionstr=modify_extension.getText().toString().trim();
		modify_phonestr=modify_phone.getText().toString().trim();
		modify_cornetstr=modify_cornet.getText().toString().trim();
		modify_notesstr=modify_notes.getText().toString().trim();
		modify_qqstr=modify_qq.getText().toString().trim();
		modify_weixinstr=modify_weixin.getText().toString().trim();
		modify_personstr=modify_person.getText().toString().trim();
		modify_person_phonestr=modify_person_phone.getText().toString().trim();
		if(!TextUtils.isEmpty(modify_phonestr))
	    {
		// With no emergency number only the mobile is checked, and the return keeps the code from
		// reaching the two-number check below.
		if (TextUtils.isEmpty(modify_person_phonestr)) {
			if (!modify_phonestr.replaceAll(" ", "").matches("[0-9]{11}")) {
				AppUtil.showToast(this, "手机号码必须为11位的数字");
				
			} else {
				save();
			}
			return;
		}

		if (!modify_phonestr.replaceAll(" ", "").matches("[0-9]{11}")) {
			AppUtil.showToast(this, "手机号码必须为11位的数字");
		
		} else if (!modify_person_phonestr.replaceAll(" ", "").matches("[0-9]{11}")) {
			AppUtil.showToast(this, "紧急联系人电话必须为11位的数字");
			
		} else {
			save();
		}
		}
		else
		{
			AppUtil.showToast(this, "手机号码不能为空");
		}
	}
	/**
	 * Refuses to save without a device UUID. Each user field is encrypted and then URL-encoded,
	 * while the device id is only URL-encoded. The argument order must match the placeholders in
	 * checkUpdateEmpInfoUrl. Any exception is only printed, so the user gets no message.
	 */
	private void save() {
		String identify = AppUtil.getDeviceUuid(this);
		if (TextUtils.isEmpty(identify)) {
			AppUtil.showToast(this, "保存信息异常，请稍候重试");
		} else {
			try {
				String userId = getSysUserID();
				// 提交更新用户信息
				String url = String.format(ApiUrls.checkUpdateEmpInfoUrl,
						URLEncoder.encode(Crypto.encrypt(userId)),
						URLEncoder.encode(Crypto.encrypt(modfiy_extensionstr)),//ext num
						URLEncoder.encode(Crypto.encrypt(modify_phonestr)),//mb num
						URLEncoder.encode(Crypto.encrypt(modify_cornetstr)),//short num
						URLEncoder.encode(Crypto.encrypt(modify_notesstr)),//mail
						URLEncoder.encode(Crypto.encrypt(modify_qqstr)),//qq
						URLEncoder.encode(Crypto.encrypt(modify_weixinstr)),//weixin
						URLEncoder.encode(Crypto.encrypt(modify_personstr)),//contact name
						URLEncoder.encode(Crypto.encrypt(modify_person_phonestr)),//contact num
						URLEncoder.encode(identify)//device id
						);
				// The request is made only when a network is available; otherwise the user sees
				// the network error dialog and nothing is sent.
				if (getNetworkstate()){
					new PhoneSaveTask(this).execute(new String[] { url });
				} else{
					new NetworkErrorDialog(this).show();
				}							
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
		/**
		 * Same as save() but uses updateUserInfoUrl and appends the SMS id and code. It relies
		 * on modify_smsid and modify_code being set before it is called. The SMS id goes into
		 * the URL as is, without encryption or encoding.
		 */
		final void saveWithCode() {
			String identify = AppUtil.getDeviceUuid(this);
			if (TextUtils.isEmpty(identify)) {
				AppUtil.showToast(this, "保存信息异常，请稍候重试");
			} else {
				try {
					String userId = getSysUserID();
					// 提交更新用户信息
					String url = String.format(ApiUrls.updateUserInfoUrl,
							URLEncoder.encode(Crypto.encrypt(userId)),
							URLEncoder.encode(Crypto.encrypt(modfiy_extensionstr)),//ext num
							URLEncoder.encode(Crypto.encrypt(modify_phonestr)),//mb num
							URLEncoder.encode(Crypto.encrypt(modify_cornetstr)),//short num
							URLEncoder.encode(Crypto.encrypt(modify_notesstr)),//mail
							URLEncoder.encode(Crypto.encrypt(modify_qqstr)),//qq
							URLEncoder.encode(Crypto.encrypt(modify_weixinstr)),//weixin
							URLEncoder.encode(Crypto.encrypt(modify_personstr)),//contact name
							URLEncoder.encode(Crypto.encrypt(modify_person_phonestr)),//contact num
							URLEncoder.encode(identify),//device id
							
		modify_smsid,
		URLEncoder.encode(Crypto.encrypt(modify_code))
							);
					if (getNetworkstate()){
						new InfoSaveTask(this).execute(new String[] { url });
					} else{
						new NetworkErrorDialog(this).show();
					}								
				} catch (Exception e) {
					e.printStackTrace();
				}
			}						
		}
		final void show(String msg) {
			MessageDialog dialog = new MessageDialog(this, msg);
			dialog.show();
		}

	final void askVerifyCode() {
		showVerifyCodeDialog();
	}
	/**
	 * Asks for a verification code with msg as the prompt and wires the confirm and cancel
	 * callbacks back to this activity.
	 */
	private void showVerifyCodeDialog() {
		VerifyCodeDialog dialog = new VerifyCodeDialog(AtyUserInfoModify.this, msg);
		dialog.setCallbacks(new ModifyCodeCallback(AtyUserInfoModify.this),new ModifyCancelCallback(AtyUserInfoModify.this));
		dialog.show();
	}
	/**
	 * Stores the values captured by the last getValue() call, so it only makes sense after a save
	 * has been submitted. The local copy is written and flagged as changed only when a cached user
	 * record exists.
	 */
	public void storeSavedInfo() {
	    if (userBaseInfo != null) {
	     userBaseInfo.setOfficeTEL(modfiy_extensionstr);
	     userBaseInfo.setMobileTEL(modify_phonestr);
	     userBaseInfo.setShortTEL(modify_cornetstr);
	     userBaseInfo.setGroupEmail(modify_notesstr);
	     userBaseInfo.setQq(modify_qqstr);
	     userBaseInfo.setWeiXin(modify_weixinstr);
	     userBaseInfo.setUrgentMan(modify_personstr);
	     userBaseInfo.setUrgentTel(modify_person_phonestr);
			// 保存新的个人信息
			UserInfoService userInfoService = new UserInfoService();
			userInfoService.saveUserInfo(userBaseInfo);
			this.setUserInfoHasChanged(true);
			
		} else {
			ToastUtils.showToastWithDuration(this, "用户信息异常",Toast.LENGTH_LONG);
		}
	}
	/**
	 * Each field can own the keyboard, so every window token is passed to hide it.
	 */
	private void hideKeyboard(){
		InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(modify_extension.getWindowToken(),0);
		imm.hideSoftInputFromWindow(modify_phone.getWindowToken(),0);
		imm.hideSoftInputFromWindow(modify_cornet.getWindowToken(),0);
		imm.hideSoftInputFromWindow(modify_notes.getWindowToken(),0);
		imm.hideSoftInputFromWindow(modify_qq.getWindowToken(),0);
		imm.hideSoftInputFromWindow(modify_weixin.getWindowToken(),0);
		imm.hideSoftInputFromWindow(modify_person.getWindowToken(),0);
		imm.hideSoftInputFromWindow(modify_person_phone.getWindowToken(),0);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		case R.id.btn_right:
			// The keyboard is hidden before validation and the save start.
			hideKeyboard();
			getValue();
		break;
		default:
			break;
		}
		
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.person_modify_layout);
		// The cached user info must be read before initData(), which chooses between filling the
		// fields and loading from the server.
		userBaseInfo=getUserInfo();
		this.initView();
		this.initData();

	}
}
