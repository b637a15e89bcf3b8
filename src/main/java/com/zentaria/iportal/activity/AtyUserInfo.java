/*
 * Shows the signed-in user's contact and profile details. onCreate only sets the layout. Every
 * onResume calls load, which finds the views again, creates new OrganizeView, BaseInfoView and
 * UserInfoView helpers and refills the screen. Returning from the edit screen therefore redraws
 * everything from getUserInfo. When getUserInfo returns null, a UserBaseInfoLoadTask is started
 * with this activity instead.
 */
package com.zentaria.iportal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentaria.iportal.R;
import com.zentaria.iportal.bean.UserBaseInfoResult;
import com.zentaria.iportal.lock.UnlockGesturePasswordActivity;
import com.zentaria.iportal.view.BaseInfoView;
import com.zentaria.iportal.view.OrganizeView;
import com.zentaria.iportal.view.UserInfoView;

public class AtyUserInfo extends AtyBaseLock implements View.OnClickListener{
	/**
	 * Null until it is assigned. While it is null, the edit button does nothing.
	 */
	UserBaseInfoResult userBaseInfo ;
	private Button btn_back;
	private TextView title;
	private LinearLayout tel_no_include;
	private LinearLayout phone_no_include;
	private LinearLayout email_include;
	private LinearLayout qq_include;
	private LinearLayout weixin_include;
	private LinearLayout urgent_man_include;
	private LinearLayout urgent_tel_include;
	private Button btn_modify;
	
	private TextView tel_no_tv;
	private TextView phone_no_tv;
	private TextView email_tv;
	private TextView qq_tv;
	private TextView weixin_tv;
	private TextView urgent_man_tv;
	private TextView urgent_tel_tv;
	
	/**
	 * Value views, one per row, each being the tv_sex_nickname inside its row. The tv_sex views
	 * above are the matching labels.
	 */
	private TextView tel_no;
	private TextView phone_no;
	private TextView email;
	private TextView qq;
	private TextView weixin;
	private TextView urgent_man;
	private TextView urgency_tel;
	private OrganizeView aOrganize;
	private BaseInfoView bView;
	private UserInfoView uView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.aty_user_info);
		
	}
	/**
	 * Runs on every resume, so the listeners are reattached and the three helper views are
	 * recreated each time.
	 */
	private void initView() {
		btn_back = (Button) findViewById(R.id.btn_back);
		title = (TextView) findViewById(R.id.tv_header);
		btn_modify=(Button) findViewById(R.id.btn_header);
		
		tel_no_include=(LinearLayout) findViewById(R.id.ll_aty_user_info_s1);
		phone_no_include=(LinearLayout) findViewById(R.id.ll_aty_user_info_s2);
		email_include=(LinearLayout) findViewById(R.id.ll_aty_user_info_s4);
		qq_include=(LinearLayout) findViewById(R.id.ll_aty_user_info_s5);
		weixin_include=(LinearLayout) findViewById(R.id.ll_aty_user_info_s6);
		urgent_man_include=(LinearLayout) findViewById(R.id.ll_aty_user_info_s7);
		urgent_tel_include=(LinearLayout) findViewById(R.id.ll_aty_user_info_s8);
		// All rows share one included layout, so the label and value ids repeat. Each lookup is
		// scoped to its row to get that row's own view.
		tel_no_tv = (TextView) tel_no_include.findViewById(R.id.tv_sex);
		phone_no_tv = (TextView) phone_no_include.findViewById(R.id.tv_sex);
		email_tv = (TextView) email_include.findViewById(R.id.tv_sex);
		qq_tv = (TextView) qq_include.findViewById(R.id.tv_sex);
		weixin_tv = (TextView) weixin_include.findViewById(R.id.tv_sex);
		urgent_man_tv = (TextView) urgent_man_include.findViewById(R.id.tv_sex);
		urgent_tel_tv = (TextView) urgent_tel_include.findViewById(R.id.tv_sex);
		
		tel_no = (TextView) tel_no_include.findViewById(R.id.tv_sex_nickname);
		phone_no = (TextView) phone_no_include.findViewById(R.id.tv_sex_nickname);
		email = (TextView) email_include.findViewById(R.id.tv_sex_nickname);
		qq = (TextView) qq_include.findViewById(R.id.tv_sex_nickname);
		weixin = (TextView) weixin_include.findViewById(R.id.tv_sex_nickname);
		urgent_man = (TextView) urgent_man_include.findViewById(R.id.tv_sex_nickname);
		urgency_tel = (TextView) urgent_tel_include.findViewById(R.id.tv_sex_nickname);
		aOrganize=new OrganizeView(this);
		bView=new BaseInfoView(this);
		uView=new UserInfoView(this);
		
		
		btn_modify.setOnClickListener(this);
		btn_back.setOnClickListener(this);
		qq_include.setOnClickListener(this);
		weixin_include.setOnClickListener(this);
	}
	private void initData() {
		title.setText("个人信息");
		tel_no_tv.setText("分机");
		phone_no_tv.setText("手机");
		email_tv.setText("邮箱");
		qq_tv.setText("QQ");
		weixin_tv.setText("微信");
		urgent_man_tv.setText("紧急联络人");
		urgent_tel_tv.setText("紧急联络电话");
		
		// Cached info fills the screen at once. Otherwise loading is left to UserBaseInfoLoadTask,
		// and the value fields are not filled here.
		if(getUserInfo()!=null){
			userBaseInfo=getUserInfo();
			initUserInfo();
		}
		else{
			new UserBaseInfoLoadTask(AtyUserInfo.this).execute();
		}
	}

	
	
	/**
	 * Copies each field of userBaseInfo into its row, then hands the whole bean to the
	 * organisation, base-info and user-info views. userBaseInfo must be non-null, or the first
	 * getter call throws, and initView must have run so the views exist.
	 */
	final void initUserInfo(){
		
		    tel_no.setText(userBaseInfo.getOfficeTEL());
			phone_no.setText(userBaseInfo.getMobileTEL());
			email.setText(userBaseInfo.getGroupEmail());
			qq.setText(userBaseInfo.getQq());
			weixin.setText(userBaseInfo.getWeiXin());
			urgent_man.setText(userBaseInfo.getUrgentMan());
			urgency_tel.setText(userBaseInfo.getUrgentTel());
			
			aOrganize.fillValues(userBaseInfo);
			bView.fillValues(userBaseInfo);
			
			uView.fillValues(userBaseInfo);
	}
	private void load(){
		initView();
		initData();
	}
	/**
	 * load runs here rather than in onCreate, so both the first display and every return to this
	 * screen refill it.
	 */
	protected void onResume() {
		super.onResume();
		load();
	}
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_aty_setting_s1:
			startActivity(new Intent(AtyUserInfo.this, AtyModifyPassword.class));
			break;
		case R.id.ll_aty_setting_s2:
			startActivity(new Intent(AtyUserInfo.this, UnlockGesturePasswordActivity.class).setFlags(6));
			break;
		case R.id.btn_back:
			finish();
			break;
		// The edit screen opens only once userBaseInfo has been set. Before that, the tap is
		// ignored.
		case R.id.btn_header:
			if(userBaseInfo!=null){
				startActivity(new Intent(AtyUserInfo.this, AtyUserInfoModify.class));
			}	
			break;
		
	
		default:
			break;
		}
	}
}
