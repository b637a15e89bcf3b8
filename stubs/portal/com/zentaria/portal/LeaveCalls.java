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
