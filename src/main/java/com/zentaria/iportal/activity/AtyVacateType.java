/*
 * Lets the user pick a leave main type and, where the main type has any, a subtype, and then sends
 * the choice to the server. onCreate fills both buttons with the first main type of the user's
 * factory and that type's first subtype, both read from IPortalDao. Pressing either type button
 * stores which button was pressed in currentTaskId and opens a ReasonSelectDialog whose choice
 * listener is a LeaveTypeSelectCallback over this activity. dispatcherChoiceItem applies a chosen
 * item according to currentTaskId. The next button calls initData, which sends the system user id
 * and both ids through CreateLeaveTask.
 */
package com.zentaria.iportal.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zentaria.iportal.R;
import com.zentaria.iportal.bean.TLeaveMainType;
import com.zentaria.iportal.bean.TLeaveSubType;
import com.zentaria.iportal.bean.UserBaseInfoResult;
import com.zentaria.iportal.db.IPortalDao;
import com.zentaria.iportal.util.ApiUrls;
import com.zentaria.iportal.util.Crypto;
import com.zentaria.iportal.util.LogUtils;
import com.zentaria.iportal.view.NetworkErrorDialog;
import com.zentaria.iportal.view.ReasonSelectDialog;

import java.net.URLEncoder;
import java.util.List;

public class AtyVacateType extends AtyBaseLock implements View.OnClickListener {
	/**
	 * Both ids start empty. leaveSubTypeId is reset to "" when the main type has no subtypes,
	 * and that empty value is still sent by initData().
	 */
	String leaveMainTypeId = "", leaveSubTypeId = "";
	private Button btn_back; // 返回按钮
	private Button vacate_btn_list1; // 请假类型选择1
	private Button vacate_btn_list2;// 请假类型选择2
	private Button vacate_btn_down; // 下一步按钮
	private TextView title;
	private TextView vacate_textView_explain;// 类型说明
	private TextView vacate_textView_type;// 类型
	/**
	 * Set in onCreate from the user info; it stays null when getUserInfo returns null, and the
	 * subtype button then opens nothing.
	 */
	private String factoryId;

	/**
	 * Tells dispatcherChoiceItem which button opened the dialog; while it is still 0, no case
	 * matches and a chosen item is ignored.
	 */
	public int currentTaskId = 0;
	public final int req_maintype11 = 11;
	public final int req_maintype12 = 12;

	private void showDialog(Object objList) {
		@SuppressWarnings("unchecked")
		List<Object> dataList = (List<Object>) objList;
		ReasonSelectDialog dialog = new ReasonSelectDialog(this, dataList);
		dialog.setOnChoiceListener(new LeaveTypeSelectCallback(this));
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	/**
	 * 处理选中的选项
	 */
	protected void dispatcherChoiceItem(Object choiceItem) {
		LogUtils.logClassDebug(getClass(), "currentTaskId -->> " + currentTaskId);
		switch (currentTaskId) {
			case req_maintype11 :
				// An item of the other type, e.g. a subtype arriving while currentTaskId is 11,
				// fails this test and changes nothing.
				if (choiceItem instanceof TLeaveMainType) {
					TLeaveMainType leaveMainType = (TLeaveMainType) choiceItem;

					leaveMainTypeId = leaveMainType.getLMTID();
					vacate_btn_list1.setText(leaveMainType.getLMTName());

					vacate_textView_explain.setText(leaveMainType.getLMTDESC()); // 描述
					// 当主类型改变之后必须显示新的次类型
					IPortalDao dao = new IPortalDao(AtyVacateType.this);
					// A null result means the main type has no subtypes, so the id is cleared and
					// the subtype row is hidden; otherwise the first subtype becomes the default,
					// as in onCreate.
					List<TLeaveSubType> list = dao.getLeaveSubTypes(factoryId, leaveMainTypeId);
					if (list == null) {
						leaveSubTypeId = "";
						vacate_textView_type.setVisibility(View.GONE);
						vacate_btn_list2.setVisibility(View.GONE);
					} else {
						vacate_textView_type.setVisibility(View.VISIBLE);
						vacate_btn_list2.setVisibility(View.VISIBLE);
						TLeaveSubType subType = list.get(0);
						vacate_btn_list2.setText(subType.getLSTNAME());
						leaveSubTypeId = list.get(0).getLSTID();
					}
				}
				break;
			case req_maintype12 :
				if (choiceItem instanceof TLeaveSubType) {
					TLeaveSubType leaveSubType = (TLeaveSubType) choiceItem;
					leaveSubTypeId = leaveSubType.getLSTID();
					vacate_btn_list2.setText(leaveSubType.getLSTNAME());
				}
				break;
		}
	}

	/**
	 * 异步加载数据
	 */

	public void initData() {

		// Exceptions from encryption or encoding are printed and no request goes out; pressing the
		// next button again retries.
		try {
			String sysUserID = getSysUserID();
			// The arguments must follow the placeholders in checkLeaveInfoUrl: system user id, main
			// type id, subtype id.
			String strCreateLeaveUrl = String
					.format(ApiUrls.checkLeaveInfoUrl, URLEncoder.encode(Crypto.encrypt(sysUserID)),
							URLEncoder.encode(Crypto.encrypt(leaveMainTypeId)),
							URLEncoder.encode(Crypto.encrypt(leaveSubTypeId)));
			System.out.println("AtyVacateType: sysUserID " + sysUserID
					+ " leaveMainTypeId " + leaveMainTypeId + " leaveSubTypeId "
					+ leaveSubTypeId + " url " + strCreateLeaveUrl);
			if (getNetworkstate()) {

				new CreateLeaveTask(this).execute(strCreateLeaveUrl);
			} else {
				new NetworkErrorDialog(this).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void initView() {
		vacate_btn_list1 = (Button) this.findViewById(R.id.vacate_btn_list1);
		vacate_btn_list2 = (Button) this.findViewById(R.id.vacate_btn_list2);
		vacate_btn_down = (Button) this.findViewById(R.id.vacate_btn_down);
		btn_back = (Button) this.findViewById(R.id.btn_back);
		vacate_textView_explain = (TextView) this
				.findViewById(R.id.vacate_textView_explain);
		vacate_textView_type = (TextView) this.findViewById(R.id.vacate_textView_type);
		title = (TextView) this.findViewById(R.id.title);
		title.setText("请假申请");
		vacate_btn_list1.setOnClickListener(this);
		vacate_btn_list2.setOnClickListener(this);
		vacate_btn_down.setOnClickListener(this);
		btn_back.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_back :
				onBackPressed();
				finish();
				break;

			case R.id.vacate_btn_list1 :
				currentTaskId = req_maintype11;
				IPortalDao iPortalDao1 = new IPortalDao(this);
				List<TLeaveMainType> treeList1 = iPortalDao1.getLeaveMainTypes(factoryId);

				showDialog(treeList1);
				break;
			case R.id.vacate_btn_list2 :
				currentTaskId = req_maintype12;
				// Without a factory id, as when no user info was loaded, no dialog opens, although
				// currentTaskId has already been set to 12.
				if (factoryId != null && leaveMainTypeId != null) {
					IPortalDao iPortalDao = new IPortalDao(this);

					List<TLeaveSubType> treeList2 = iPortalDao.getLeaveSubTypes(factoryId,
							leaveMainTypeId);
					showDialog(treeList2);
				}
				break;
			case R.id.vacate_btn_down :
				initData();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_vacate_type);

		initView();
		IPortalDao iPortalDao1 = new IPortalDao(this);
		UserBaseInfoResult userBaseInfoResult = getUserInfo();
		// Defaults are filled only when user info exists; otherwise both ids stay empty and the
		// buttons keep their layout text.
		if (userBaseInfoResult != null) {

			factoryId = userBaseInfoResult.getFactoryID(); // 工厂编号
			List<TLeaveMainType> treeList1 = iPortalDao1.getLeaveMainTypes(factoryId);
			// The first main type becomes the default, so the factory must have at least one main
			// type.
			leaveMainTypeId = treeList1.get(0).getLMTID();
			vacate_btn_list1.setText(treeList1.get(0).getLMTName());
			vacate_textView_explain.setText(treeList1.get(0).getLMTDESC()); // 描述

			List<TLeaveSubType> treeList2 = iPortalDao1.getLeaveSubTypes(factoryId,
					leaveMainTypeId);

			if (treeList2 == null) {
				vacate_textView_type.setVisibility(View.GONE);
				vacate_btn_list2.setVisibility(View.GONE);
			} else {
				vacate_textView_type.setVisibility(View.VISIBLE);
				vacate_btn_list2.setVisibility(View.VISIBLE);
				TLeaveSubType subType = treeList2.get(0);
				vacate_btn_list2.setText(subType.getLSTNAME());
				leaveSubTypeId = treeList2.get(0).getLSTID();
			}

		}
	}

	@Override
	public void onmygc() {
	}

}
