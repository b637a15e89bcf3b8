/*
 * Part of the portal stand-in (see PortalServer): the payslip call. The payslips are in
 * stubs/portal/data/salary.json (per account, monthsAgo relative to this month, the figures by their
 * codes; a figure not given is 0.00), the salary password is the account's salaryPassword.
 */
package com.zentaria.portal;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

class SalaryCalls {

	private static final String[] FIGURES = ("A013 A014 A015 A016 A018 A019 A020 A026 A027 A028 A029 A030 A031 A033 "
			+ "A034 A036 A041 A043 A044 A045 A046 A049 A054 A055 A061 A064 A066 A070 A099 A105 A106 A120 A138 A142 A143 "
			+ "A144 A148 A150 A240 C001 C002 C003 C004 C005 C006 C007 C008").split(" ");

	static void register(PortalServer portal) {
		// F s1 account, s2 salary password: the three latest payslips, or one element with IsOK 0.
		portal.on("F", request -> {
			JSONObject account = portal.account(request.plain("s1"));
			JSONArray answer = new JSONArray();
			if (account == null || !request.plain("s2").equals(account.getString("salaryPassword"))) {
				answer.put(element("0", account == null ? "查无此人" : "薪资密码错误", "", new JSONObject(), new JSONObject()));
				return PortalServer.Answer.json("LoginByKouLingResult", answer);
			}
			JSONObject info = account.getJSONObject("info");
			JSONArray payslips = portal.data("salary").optJSONArray(account.getString("EmpNO"));
			for (int i = 0; payslips != null && i < payslips.length() && i < 3; i++) {
				JSONObject payslip = payslips.getJSONObject(i);
				Calendar month = Calendar.getInstance();
				month.add(Calendar.MONTH, -payslip.getInt("monthsAgo"));
				answer.put(element("1", "", new SimpleDateFormat("yyyyMM").format(month.getTime()), info,
						payslip.getJSONObject("figures")));
			}
			return PortalServer.Answer.json("LoginByKouLingResult", answer);
		});
	}

	/** One answer element; its detailInfo holds every key, empty when there is no payslip. */
	private static JSONObject element(String isOK, String msg, String stage, JSONObject info, JSONObject figures)
			throws Exception {
		boolean paid = "1".equals(isOK);
		JSONObject detail = new JSONObject().put("IsOK", isOK).put("Msg", msg).put("salary_stage", stage)
				.put("dept_name", info.optString("DeptName")).put("emp_name", info.optString("EmpName"))
				.put("emp_no", info.optString("EmpNO")).put("in_zentaria_date", info.optString("InZentariaDate"))
				.put("mobile_no", info.optString("MobileTEL")).put("post_level", info.optString("PostLevel"));
		for (String code : FIGURES) {
			detail.put(code, figures.optString(code, paid ? "0.00" : ""));
		}
		return new JSONObject().put("IsOK", isOK).put("Msg", msg).put("salary_stage", stage).put("detailInfo", detail);
	}
}
