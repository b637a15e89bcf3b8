/*
 * Builds the grid menu entries for the overtime, leave and salary sections, each pairing an icon,
 * a title and the activity class it opens. All three getters rebuild and return the same list
 * object, so a list taken earlier changes when another getter is called: after getLeaveItems, a
 * list taken from getOvertimeItems holds the four leave entries.
 */
package com.zentaria.iportal.util;

import com.zentaria.iportal.R;
import com.zentaria.iportal.activity.AtyLeaveApplication;
import com.zentaria.iportal.activity.AtyLeaveApplicationTrace;
import com.zentaria.iportal.activity.AtyLeaveRecords;
import com.zentaria.iportal.activity.AtyLeaveYear;
import com.zentaria.iportal.activity.AtyOvertimeWorkingRecords;
import com.zentaria.iportal.activity.AtyVacateTrack;
import com.zentaria.iportal.activity.AtyVacateType;
import com.zentaria.iportal.bean.GridItemBean;
import com.zentaria.iportal.salary.SalaryPwdLoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目持有者类 把栏目添加方法整合在一起
 *
 */
public class MenuItemProvider {

	/**
	 * Single list reused by every getter and cleared at the start of each build method.
	 */
	private List<GridItemBean> items = new ArrayList<GridItemBean>();
	/**
	 * Points at the entry built last, including the one returned by createAddItem.
	 */
	private GridItemBean current;

	// 加班的item
	private void buildOvertimeItems() {
		items.clear();
		// 加班记录
		current = new GridItemBean();
		current.setIconRes(R.drawable.jiaban_jiabanjilu);
		current.setTitle("加班记录");
		current.setTargetClass(AtyOvertimeWorkingRecords.class);
		items.add(current);

		// 请假记录
		current = new GridItemBean();
		current.setIconRes(R.drawable.qingjia_qingjiajilu);
		current.setTitle("请假记录");
		current.setTargetClass(AtyLeaveRecords.class);
		items.add(current);

		// 年休假
		current = new GridItemBean();
		current.setIconRes(R.drawable.xiuxi_nianxiuxiaofeiyue);
		current.setTitle("年休假");
		current.setTargetClass(AtyLeaveYear.class);
		items.add(current);

	}

	// 请假的item
	private void buildLeaveItems() {
		items.clear();
		// 请假申请
		current = new GridItemBean();
		current.setIconRes(R.drawable.qingjia_qingjiashenqing);
		current.setTitle("请假申请");
		current.setTargetClass(AtyVacateType.class);
		items.add(current);

		// 离职申请
		current = new GridItemBean();
		current.setIconRes(R.drawable.lizhi_lizhishenqing);
		current.setTitle("离职申请");
		current.setTargetClass(AtyLeaveApplication.class);
		items.add(current);

		// 请假单追踪
		current = new GridItemBean();
		current.setIconRes(R.drawable.zhuizong_qingjiadanzhuizong);
		current.setTitle("请假单追踪");
		current.setTargetClass(AtyVacateTrack.class);
		items.add(current);

		// 离职单追踪
		current = new GridItemBean();
		current.setIconRes(R.drawable.zhuizong_lizhidanzhuizong);
		current.setTitle("离职单追踪");
		current.setTargetClass(AtyLeaveApplicationTrace.class);
		items.add(current);

	}

	// 薪资条
	private void buildSalaryItems() {
		// The only section whose entry carries the extra key FLAG with value
		// SalaryManualSignPersonMain.
		items.clear();

		current = new GridItemBean();
		current.setIconRes(R.drawable.salary_salary_sheets);
		current.setTargetClass(SalaryPwdLoginActivity.class);
		current.setExtraKey("FLAG");
		current.setExtraValue("SalaryManualSignPersonMain");
		current.setTitle("薪资单");
		items.add(current);

	}

	public List<GridItemBean> getOvertimeItems() {
		buildOvertimeItems();
		return items;
	}

	public List<GridItemBean> getLeaveItems() {
		buildLeaveItems();
		return items;
	}

	public List<GridItemBean> getSalaryItems() {
		buildSalaryItems();
		return items;
	}

	/**
	 * Returns a fresh add entry without putting it in items and with no target class set.
	 */
	public GridItemBean createAddItem() {
		current = new GridItemBean();
		current.setIconRes(R.drawable.add_btn);
		current.setTitle("添加");
		return current;
	}


}
