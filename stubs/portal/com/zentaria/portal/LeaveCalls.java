/*
 * Part of the portal stand-in (see PortalServer): the leave, resignation, leave records, annual leave and overtime calls.
 * Leave and resignation forms are kept in data/leave.json, the leave and overtime records in data/records.json.
 */
package com.zentaria.portal;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.json.JSONArray;
import org.json.JSONObject;

import com.zentaria.portal.PortalServer.Answer;

class LeaveCalls {

	static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy/MM/dd");
	/** The working-hours rule: Monday to Friday, 08:00-12:00 and 13:00-17:00 (minutes of the day). */
	static final int[][] WORK = { { 480, 720 }, { 780, 1020 } };

	static void register(PortalServer portal) {
		registerRecords(portal);
		// CLI s4 account, s5 main type, s6 sub type: may the account apply for this type now?
		portal.on("CLI", request -> {
			String empNo = request.plain("s4"), type = request.plain("s5");
			String refused = portal.account(empNo) == null ? "查无此人" : type.isEmpty() ? "请选择请假类型"
					: balanceCode(type) != null && balance(portal, empNo, type) <= 0 ? "假期余额不足，不能申请" : null;
			return Answer.result("CheckLeaveInfoResult", refused == null ? "1" : "0", refused == null ? "" : refused);
		});
		// GLBI s4 account, s5/s6 types, s7/s8 start and end date: the hours the rule counts and the balance.
		portal.on("GLBI", request -> {
			String empNo = request.plain("s4"), type = request.plain("s5");
			int minutes = minutes(request.plain("s7"), 0, request.plain("s8"), 1440);
			if (minutes < 0) {
				return Answer.result("GetLeaveBaseInfoResult", "0", "结束日期不能早于开始日期");
			}
			String code = balanceCode(type);
			return Answer.json("GetLeaveBaseInfoResult", new JSONObject().put("IsOK", "1").put("Msg", "")
					.put("HAEA_CODE", code == null ? "" : code + LocalDate.now().getYear()).put("SysHours", hours(minutes))
					.put("HAEA_TIMES", code == null ? "" : hours(balance(portal, empNo, type) * 60)));
		});
		// GALH s4 account, s5/s6 types, s7 start date, s8 start time, s9 end date, s10 end time: the hours asked for.
		portal.on("GALH", request -> {
			int minutes = minutes(request.plain("s7") + " " + request.plain("s8"), request.plain("s9") + " " + request.plain("s10"));
			return minutes <= 0 ? Answer.result("GetApplyLeaveHoursResult", "0", minutes < 0 ? "结束时间须晚于开始时间" : "所选时段不在上班时间内")
					: Answer.result("GetApplyLeaveHoursResult", "1", hours(minutes));
		});
		// SLFP s4 account, s5/s6 types, s7-s10 start and end, s11 Y/N deputy, s12 deputy, s13 reason, s14 note.
		portal.on("SLFP", request -> {
			String empNo = request.plain("s4"), type = request.plain("s5"), deputy = request.plain("s12");
			String start = request.plain("s7") + " " + request.plain("s8"), end = request.plain("s9") + " " + request.plain("s10");
			JSONObject deputyAccount = portal.account(deputy);
			int minutes = minutes(start, end);
			String refused = portal.account(empNo) == null ? "查无此人" : minutes <= 0 ? "所选时段不在上班时间内"
					: balanceCode(type) != null && minutes > balance(portal, empNo, type) * 60 ? "假期余额不足"
					: "Y".equals(request.raw("s11")) && (deputyAccount == null || deputy.equalsIgnoreCase(empNo)) ? "代理人工号有误"
					: request.raw("s13").trim().isEmpty() ? "请填写请假原因" : null;
			if (refused != null) {
				return Answer.result("SubmitLeaveFormResult", "0", refused);
			}
			JSONObject types = portal.data("leave").getJSONObject("types");
			JSONArray forms = forms(portal, "forms", empNo);
			String deputyName = deputyAccount == null ? "" : deputyAccount.getJSONObject("info").getString("EmpName");
			JSONArray log = new JSONArray().put(step("申请人提交", now(), "1"));
			if (!deputyName.isEmpty()) {
				log.put(step("代理人确认（" + deputyName + "）", "", "0"));
			}
			log.put(step("主管签核", "", deputyName.isEmpty() ? "0" : "-1"));
			forms.put(new JSONObject().put("FormCode", "QJ" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE)
					+ String.format("%03d", forms.length() + 1)).put("FormStatus", "签核中")
					.put("LeaveType", types.optString(type) + (types.has(request.plain("s6")) ? "/" + types.getString(request.plain("s6")) : ""))
					.put("StartTime", start).put("EndTime", end).put("LeaveHours", hours(minutes)).put("DeputyName", deputyName)
					.put("LeaveReason", request.raw("s13").trim()).put("LeaveSignLog", log));
			return Answer.result("SubmitLeaveFormResult", "1", "请假单已提交");
		});
		// GEBI/2/COMFRAME/APP_SECRET_KEY/number: the employee's name, "N" for none.
		portal.on("GEBI", request -> {
			JSONObject account = portal.account(request.pathArg(3));
			return Answer.json("EmpName", account == null ? "N" : account.getJSONObject("info").getString("EmpName"));
		});
		// LFT s4 account, s5 a start date (or ""), s6 "" (that form, else the newest), PRE (the next newer) or NEXT (the next older).
		portal.on("LFT", request -> {
			String date = request.plain("s5"), page = request.plain("s6");
			JSONObject found = null;
			JSONArray forms = forms(portal, "forms", request.plain("s4"));
			for (int i = 0; i < forms.length(); i++) {
				JSONObject form = forms.getJSONObject(i);
				int order = form.getString("StartTime").substring(0, 10).compareTo(date);
				boolean fits = "PRE".equals(page) ? order > 0 : "NEXT".equals(page) ? order < 0 : date.isEmpty() || order == 0;
				int than = found == null ? 0 : form.getString("StartTime").compareTo(found.getString("StartTime"));
				if (fits && (found == null || ("PRE".equals(page) ? than < 0 : than > 0))) {
					found = form;
				}
			}
			String msg = found != null ? "" : "PRE".equals(page) ? "已经是最新的请假单" : "NEXT".equals(page) ? "已经是最早的请假单" : "暂无请假单";
			JSONObject answer = new JSONObject(found == null ? new JSONObject().put("LeaveSignLog", new JSONArray()).toString() : found.toString());
			for (String key : new String[] { "FormCode", "FormStatus", "LeaveType", "StartTime", "EndTime", "LeaveHours", "DeputyName", "LeaveReason" }) {
				answer.put(key, answer.optString(key));
			}
			return Answer.json("LeaveFormTrackingResult", answer.put("IsOK", found == null ? "0" : "1").put("Msg", msg));
		});
		// OLF s4 form, s6 account, s7 reason: cancels a form still being signed; the reason goes into its log.
		portal.on("OLF", request -> {
			JSONObject form = null;
			JSONArray forms = forms(portal, "forms", request.plain("s6"));
			for (int i = 0; i < forms.length(); i++) {
				form = forms.getJSONObject(i).getString("FormCode").equals(request.plain("s4")) ? forms.getJSONObject(i) : form;
			}
			String refused = form == null ? "查无此单" : !"签核中".equals(form.getString("FormStatus")) ? "该单已结案，不能取消"
					: request.plain("s7").trim().isEmpty() ? "请填写取消原因" : null;
			if (refused != null) {
				return Answer.result("OptLeaveFormResult", "0", refused);
			}
			form.put("FormStatus", "已取消").getJSONArray("LeaveSignLog").put(step("申请人取消：" + request.plain("s7").trim(), now(), "2"));
			return Answer.result("OptLeaveFormResult", "1", "请假单已取消");
		});
		// SDFN s4 account, s5 duties, s6/s7 main reason detail/category, s8/s9 second, s10/s11 third, s12 explanation,
		// s13 whereabouts, s14 social security, s15 housing fund, s16 advice, s17 phone: a resignation form, its sign log started.
		portal.on("SDFN", request -> {
			JSONObject leave = portal.data("leave"), account = portal.account(request.plain("s4"));
			JSONObject reasons = leave.getJSONObject("reasons");
			JSONArray forms = account == null ? null : forms(portal, "dimission", request.plain("s4"));
			String refused = account == null ? "查无此人"
					: forms.length() > 0 && "签核中".equals(forms.getJSONObject(forms.length() - 1).getString("FORM_STATUS")) ? "已有离职单在签核中"
					: !reasons.has(request.plain("s7")) || !reasons.has(request.plain("s6")) ? "请选择主要离职原因"
					: !leave.getJSONObject("socialSecurity").has(request.plain("s14")) ? "请选择社保转移状况" : null;
			if (refused != null) {
				return Answer.result("SubmitDimissionNewResult", "0", refused);
			}
			JSONObject info = account.getJSONObject("info");
			forms.put(new JSONObject().put("FORM_CODE", "LZ" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE)
					+ String.format("%03d", forms.length() + 1)).put("FORM_STATUS", "签核中")
					.put("log", new JSONArray().put(step("申请人提交", now(), "1")).put(step("部门主管签核", "", "0"))
							.put(step("人资审核", "", "-1")).put(step("离职手续办理", "", "-1")))
					.put("info", new JSONObject().put("EMP_NAME", info.getString("EmpName")).put("MOBILE_TEL", request.plain("s17"))
							.put("TAKE_WORK", request.raw("s5")).put("DIMISSION_TYPE", "自愿离职").put("IS_CITY", info.getString("RprType"))
							.put("DIMISSION_REASON", reason(reasons, request.plain("s7"), request.plain("s6")))
							.put("DIMISSION_REASON2", reason(reasons, request.plain("s9"), request.plain("s8")))
							.put("DIMISSION_REASON3", reason(reasons, request.plain("s11"), request.plain("s10")))
							.put("DIMISSION_EXPLAIN", request.raw("s12")).put("SINCE_WAY", request.raw("s13"))
							.put("INSURANCE_CHANGE_INFO", leave.getJSONObject("socialSecurity").getString(request.plain("s14"))
									+ "；公积金" + leave.getJSONObject("housingFund").optString(request.plain("s15")))
							.put("DIMISSION_SUGGEST", request.raw("s16"))));
			return Answer.result("SubmitDimissionNewResult", "1", "离职申请已提交");
		});
		// DFT s4 account: the sign log and details of the account's latest resignation form; IsOK 2 when there is none.
		portal.on("DFT", request -> {
			if (portal.account(request.plain("s4")) == null) {
				return Answer.result("DimissionFormTrackingResult", "0", "查无此人");
			}
			JSONArray forms = forms(portal, "dimission", request.plain("s4"));
			if (forms.length() == 0) {
				return Answer.result("DimissionFormTrackingResult", "2", "您没有离职申请单");
			}
			JSONObject form = forms.getJSONObject(forms.length() - 1);
			JSONArray log = new JSONArray(form.getJSONArray("log").toString());
			for (int i = 0; i < log.length(); i++) {
				log.getJSONObject(i).put("FORM_CODE", form.getString("FORM_CODE")).put("FORM_STATUS", form.getString("FORM_STATUS"));
			}
			return Answer.json("DimissionFormTrackingResult", new JSONObject().put("IsOK", "1").put("Msg", "")
					.put("DimissionSignLog", log).put("DimissionInfo", new JSONArray().put(form.getJSONObject("info"))));
		});
	}

	/** The records calls over records.json, whose dates are daysAgo, counted back from today. */
	static void registerRecords(PortalServer portal) {
		// GLM s4 account, s5 month (yyyyMM): the month's leave records, the month's leave hours (time off
		// apart, as the side menu counts them) and time off hours.
		portal.on("GLM", request -> {
			JSONObject records = portal.data("records").optJSONObject(request.plain("s4").trim().toUpperCase());
			if (records == null) {
				return Answer.result("GetLeaveByMResult", "0", "查无此人");
			}
			double all = 0, timeOff = 0;
			JSONArray rows = new JSONArray(), leave = records.getJSONArray("leave");
			for (int i = 0; i < leave.length(); i++) {
				JSONObject record = leave.getJSONObject(i);
				String day = day(record);
				if (day.replace("/", "").startsWith(request.plain("s5"))) {
					all += "调休".equals(record.getString("type")) ? 0 : record.getDouble("hours");
					timeOff += "调休".equals(record.getString("type")) ? record.getDouble("hours") : 0;
					rows.put(new JSONObject().put("Leave_Type", record.getString("type")).put("Leave_Hours", record.getString("hours"))
							.put("Start_Time", day + " " + record.getString("start")).put("End_Time", day + " " + record.getString("end"))
							.put("Form_Status", record.getString("status")).put("Leave_Reason", record.getString("reason")));
				}
			}
			return Answer.json("GetLeaveByMResult", new JSONObject().put("IsOK", "1").put("Msg", "").put("LEAVE_THOURS", hours(all * 60))
					.put("TX_THOURS", hours(timeOff * 60)).put("LeaveRecord", rows));
		});
		// GRI s4 account: last year's and this year's annual leave hours, the hours taken and the hours left.
		portal.on("GRI", request -> {
			String empNo = request.plain("s4").trim().toUpperCase();
			JSONObject records = portal.data("records").optJSONObject(empNo);
			if (records == null) {
				return Answer.result("GetRestInfoResult", "0", "查无此人");
			}
			JSONObject annual = records.getJSONObject("annual");
			double left = balance(portal, empNo, "03");
			return Answer.json("GetRestInfoResult", new JSONObject().put("IsOK", "1").put("Msg", "")
					.put("LAST_REST_HOURS", annual.getString("lastYear")).put("REST_HOURS", annual.getString("thisYear"))
					.put("LEAVE_HOURS", hours((annual.getDouble("lastYear") + annual.getDouble("thisYear") - left) * 60))
					.put("REMAIN_HOURS", hours(left * 60)));
		});
		// GOT s4 account, s5 day (yyyy/MM/dd): the month's overtime by group (G1-G3), its total, the month before's G2 hours
		// (TTL_LEAVE) and the day's record, its fields null when there is none.
		portal.on("GOT", request -> {
			JSONObject records = portal.data("records").optJSONObject(request.plain("s4").trim().toUpperCase());
			if (records == null) {
				return Answer.result("GetOverTimeResult", "0", "查无此人");
			}
			String date = request.plain("s5");
			String month = date.substring(0, 7), before = LocalDate.parse(date, DAY).minusMonths(1).format(DAY).substring(0, 7);
			double[] groups = new double[4];
			JSONObject answer = new JSONObject().put("IsOK", "1").put("Msg", "").put("WORK_DATE", date);
			for (String key : new String[] { "START_TIME", "END_TIME", "OT_HOURS", "OT_TYPE", "OT_REASON", "OT_STATUS" }) {
				answer.put(key, JSONObject.NULL);
			}
			JSONArray overtime = records.getJSONArray("overtime");
			for (int i = 0; i < overtime.length(); i++) {
				JSONObject record = overtime.getJSONObject(i);
				String day = day(record);
				int group = record.getString("group").charAt(1) - '0';
				groups[group] += day.startsWith(month) ? record.getDouble("hours") : 0;
				groups[0] += day.startsWith(before) && group == 2 ? record.getDouble("hours") : 0;
				if (day.equals(date) && answer.isNull("OT_HOURS")) {
					answer.put("START_TIME", record.getString("start")).put("END_TIME", record.getString("end"))
							.put("OT_HOURS", record.getString("hours")).put("OT_TYPE", record.getString("type"))
							.put("OT_REASON", record.getString("reason")).put("OT_STATUS", record.getString("status"));
				}
			}
			return Answer.json("GetOverTimeResult", answer.put("G1", hours(groups[1] * 60)).put("G2", hours(groups[2] * 60))
					.put("G3", hours(groups[3] * 60)).put("TTL_OTTIME", hours((groups[1] + groups[2] + groups[3]) * 60))
					.put("TTL_LEAVE", hours(groups[0] * 60)));
		});
	}

	/** The day of a record of records.json, yyyy/MM/dd. */
	static String day(JSONObject record) throws Exception {
		return LocalDate.now().minusDays(record.getInt("daysAgo")).format(DAY);
	}

	/** "category/detail" by their ids; "" for a level not chosen. */
	static String reason(JSONObject reasons, String category, String detail) {
		return reasons.has(category) ? reasons.optString(category) + "/" + reasons.optString(detail) : "";
	}

	/** The account's forms of leave.json (forms or dimission), made when missing. */
	static JSONArray forms(PortalServer portal, String kind, String empNo) throws Exception {
		JSONObject all = portal.data("leave").getJSONObject(kind);
		String key = empNo.trim().toUpperCase();
		if (!all.has(key)) {
			all.put(key, new JSONArray());
		}
		return all.getJSONArray(key);
	}

	static JSONObject step(String desc, String time, String flag) throws Exception {
		return new JSONObject().put("ROUTE_DESC", desc).put("OPT_TIME", time).put("ROUTE_FLAG", flag);
	}

	static String now() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm"));
	}

	/** The balance kept for a leave type: annual leave (03) and time off for overtime (04); null for the others. */
	static String balanceCode(String type) {
		return "03".equals(type) ? "NX" : "04".equals(type) ? "TX" : null;
	}

	/** Hours left of a balance type: annual leave less the annual leave taken; overtime less the time off taken. */
	static double balance(PortalServer portal, String empNo, String type) throws Exception {
		JSONObject records = portal.data("records").optJSONObject(empNo.trim().toUpperCase());
		if (records == null) {
			return 0;
		}
		double left = 0;
		if ("03".equals(type)) {
			left = records.getJSONObject("annual").getDouble("lastYear") + records.getJSONObject("annual").getDouble("thisYear");
		} else {
			JSONArray overtime = records.getJSONArray("overtime");
			for (int i = 0; i < overtime.length(); i++) {
				left += overtime.getJSONObject(i).getDouble("hours");
			}
		}
		JSONArray leave = records.getJSONArray("leave");
		for (int i = 0; i < leave.length(); i++) {
			if (leave.getJSONObject(i).getString("type").equals("03".equals(type) ? "年休假" : "调休")) {
				left -= leave.getJSONObject(i).getDouble("hours");
			}
		}
		return left;
	}

	/** Working minutes from "yyyy/MM/dd HH:mm" to "yyyy/MM/dd HH:mm"; -1 when the end is before the start. */
	static int minutes(String from, String to) {
		return minutes(from.substring(0, 10), minuteOfDay(from.substring(11)), to.substring(0, 10), minuteOfDay(to.substring(11)));
	}

	static int minuteOfDay(String time) {
		String[] parts = time.split(":");
		return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
	}

	/** Working minutes of the rule between a minute of a first day and a minute of a last day. */
	static int minutes(String fromDay, int fromMinute, String toDay, int toMinute) {
		LocalDate first = LocalDate.parse(fromDay, DAY), last = LocalDate.parse(toDay, DAY);
		if (last.isBefore(first) || last.equals(first) && toMinute < fromMinute) {
			return -1;
		}
		int total = 0;
		for (LocalDate day = first; !day.isAfter(last); day = day.plusDays(1)) {
			if (day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY) {
				continue;
			}
			int from = day.equals(first) ? fromMinute : 0, to = day.equals(last) ? toMinute : 1440;
			for (int[] period : WORK) {
				total += Math.max(0, Math.min(to, period[1]) - Math.max(from, period[0]));
			}
		}
		return total;
	}

	/** Hours as the portal writes them: "8", "4.5". */
	static String hours(double minutes) {
		double hours = Math.round(minutes / 6) / 10.0;
		return hours == Math.rint(hours) ? String.valueOf((long) hours) : String.valueOf(hours);
	}
}
