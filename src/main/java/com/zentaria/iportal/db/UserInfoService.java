package com.zentaria.iportal.db;

import android.text.TextUtils;

import com.zentaria.iportal.bean.UserBaseInfoResult;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * The logged-in user's record, kept through LitePal. An empty employee number means any stored
 * user.
 */
public class UserInfoService {

	public UserBaseInfoResult findUser(String empNo) {
		List<UserBaseInfoResult> users = TextUtils.isEmpty(empNo)
				? DataSupport.findAll(UserBaseInfoResult.class)
				: DataSupport.where("empNo = ?", empNo).find(UserBaseInfoResult.class);
		return users.isEmpty() ? null : users.get(0);
	}

	/**
	 * Replaces the stored record of the same employee.
	 */
	public void saveUserInfo(UserBaseInfoResult user) {
		deleteUser(user.getEmpNo());
		user.save();
	}

	public void deleteUser(String empNo) {
		if (TextUtils.isEmpty(empNo)) {
			DataSupport.deleteAll(UserBaseInfoResult.class);
		} else {
			DataSupport.deleteAll(UserBaseInfoResult.class, "empNo = ?", empNo);
		}
	}
}
