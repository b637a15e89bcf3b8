/*
 * Part of the portal stand-in (see PortalServer): the profile, version, feedback and error report calls.
 * Their data is stubs/portal/data/profile.json (the version record, each account's feedback) and the
 * accounts' info in accounts.json; error reports go to target/portal-reports.txt.
 */
package com.zentaria.portal;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

class ProfileCalls {

	/** The contact fields in the order of the query values s5 to s12 of CUEICOM and UEINCOM. */
	private static final String[] CONTACT = { "OfficeTEL", "MobileTEL", "ShortTEL", "GroupEmail", "QQ", "WeiXin",
			"UrgentMan", "UrgentTel" };
	private static final Random RANDOM = new Random();

	static void register(PortalServer portal) {
		// CUEICOM s4 account, s5..s12 contact fields. Same mobile: saved (3); a mobile that another
		// account has: the rest saved, the mobile kept (2); else a code is texted to the new mobile
		// and the reply is the SMS id that UEINCOM takes with the code.
		portal.on("CUEICOM", request -> {
			String result = "CheckUpdateEmpInfoResult";
			JSONObject account = portal.account(request.plain("s4"));
			if (account == null) {
				return PortalServer.Answer.result(result, "0", "查无此人");
			}
			JSONObject info = account.getJSONObject("info");
			String mobile = request.plain("s6");
			if (mobile.equals(info.getString("MobileTEL"))) {
				save(info, request);
				return PortalServer.Answer.result(result, "3", "保存成功");
			}
			JSONArray accounts = portal.data("accounts").getJSONArray("accounts");
			for (int i = 0; i < accounts.length(); i++) {
				if (mobile.equals(accounts.getJSONObject(i).getJSONObject("info").getString("MobileTEL"))) {
					String kept = info.getString("MobileTEL");
					save(info, request);
					info.put("MobileTEL", kept);
					return PortalServer.Answer.result(result, "2", "手机号码" + mobile + "已被其他员工使用，其他信息已保存，手机号码未修改");
				}
			}
			JSONObject codes = portal.data("profile").getJSONObject("smsCodes");
			String smsId = String.valueOf(100001 + codes.length());
			String code = String.format("%06d", RANDOM.nextInt(1000000));
			codes.put(smsId, new JSONObject().put("code", code).put("account", info.getString("EmpNO")).put("mobile", mobile));
			portal.sms(mobile, "【iPortal】您修改手机号码的验证码为" + code);
			return PortalServer.Answer.result(result, smsId, "验证码已发送至" + mobile.substring(0, 3) + "****"
					+ mobile.substring(mobile.length() - 4));
		});
		// UEINCOM s4..s13 as CUEICOM, s14 the SMS id, s15 the code: saved (1) when they match.
		portal.on("UEINCOM", request -> {
			JSONObject sent = portal.data("profile").getJSONObject("smsCodes").optJSONObject(request.raw("s14"));
			JSONObject account = portal.account(request.plain("s4"));
			if (sent == null || account == null || !sent.getString("account").equals(account.getJSONObject("info").getString("EmpNO"))
					|| !sent.getString("mobile").equals(request.plain("s6")) || !sent.getString("code").equals(request.plain("s15"))) {
				return PortalServer.Answer.result("UpdateEmpInfoNewResult", "0", "验证码错误");
			}
			portal.data("profile").getJSONObject("smsCodes").remove(request.raw("s14"));
			save(account.getJSONObject("info"), request);
			return PortalServer.Answer.result("UpdateEmpInfoNewResult", "1", "保存成功");
		});
		// GVICOM s5 platform: the version record; its APK is served at UPDATE_URL.
		portal.on("GVICOM", request -> {
			JSONObject version = portal.data("profile").getJSONObject("version");
			if (!"Android".equals(request.raw("s5"))) {
				return PortalServer.Answer.result("GetVersionInfoCOMResult", "0", "不支持的平台");
			}
			return PortalServer.Answer.json("GetVersionInfoCOMResult", new JSONObject()
					.put("UPDATE_URL", portal.baseUrl() + "apk/" + version.getString("apk"))
					.put("VERSION_NO", version.getString("VERSION_NO"))
					.put("VERSION_CODE", version.getString("VERSION_CODE"))
					.put("VERSION_DESC", version.getString("VERSION_DESC")).put("IsOK", "1").put("Msg", ""));
		});
		portal.on("apk", request -> {
			JSONObject version = portal.data("profile").getJSONObject("version");
			if (!request.pathArg(0).equals(version.getString("apk"))) {
				return PortalServer.Answer.status(404, "no such file");
			}
			ByteArrayOutputStream apk = new ByteArrayOutputStream();
			try (ZipOutputStream zip = new ZipOutputStream(apk)) {
				zip.putNextEntry(new ZipEntry("version.txt"));
				zip.write((version.getString("VERSION_NO") + "\n" + version.getString("VERSION_DESC"))
						.getBytes(StandardCharsets.UTF_8));
			}
			return PortalServer.Answer.bytes("application/vnd.android.package-archive", apk.toByteArray());
		});
		portal.on("about.aspx", request -> PortalServer.Answer.html("<html><body><h3>功能介绍</h3><p>"
				+ portal.data("profile").getJSONObject("version").getString("VERSION_DESC") + "</p></body></html>"));
		// IMCOM s4 account, s5 theme, s6 detail: kept as the account's feedback, not yet answered.
		portal.on("IMCOM", request -> {
			JSONObject account = portal.account(request.plain("s4"));
			if (account == null || request.plain("s5").isEmpty() || request.plain("s6").isEmpty()) {
				return PortalServer.Answer.json("InsertMessageCOMResult",
						new JSONObject().put("IsOK", "0").put("Msg", account == null ? "查无此人" : "主题和内容不能为空").put("NextAction", ""));
			}
			JSONObject feedback = portal.data("profile").getJSONObject("feedback");
			String empNo = account.getString("EmpNO");
			if (!feedback.has(empNo)) {
				feedback.put(empNo, new JSONArray());
			}
			feedback.getJSONArray(empNo).put(new JSONObject().put("SUBJECT", request.plain("s5"))
					.put("CONTENT", request.plain("s6")).put("QUESTION_DATE", now()).put("STATUS", "未回复")
					.put("ANSWER", "").put("ANSWER_DATE", ""));
			return PortalServer.Answer.json("InsertMessageCOMResult",
					new JSONObject().put("IsOK", "1").put("Msg", "提交成功，感谢您的反馈").put("NextAction", ""));
		});
		// GMMCOM s4 account: its feedback, newest first, with the replies.
		portal.on("GMMCOM", request -> {
			JSONObject account = portal.account(request.plain("s4"));
			if (account == null) {
				return PortalServer.Answer.json("GetMyMessageInfoCOMResult",
						new JSONObject().put("IsOK", "0").put("Msg", "查无此人").put("MessageInfo", new JSONArray()));
			}
			JSONArray mine = portal.data("profile").getJSONObject("feedback").optJSONArray(account.getString("EmpNO"));
			JSONArray newestFirst = new JSONArray();
			for (int i = mine == null ? -1 : mine.length() - 1; i >= 0; i--) {
				newestFirst.put(mine.get(i));
			}
			return PortalServer.Answer.json("GetMyMessageInfoCOMResult",
					new JSONObject().put("IsOK", "1").put("Msg", "").put("MessageInfo", newestFirst));
		});
		// IAECOM (AppFrame/AppFrame.svc) s4 account, s5 title, s6 report: appended to the reports file.
		portal.on("IAECOM", request -> {
			String report = "== " + now() + " " + request.plain("s4") + " " + request.plain("s5") + "\n"
					+ request.plain("s6") + "\n";
			File file = new File(System.getProperty("portal.reports", "target/portal-reports.txt"));
			file.getAbsoluteFile().getParentFile().mkdirs();
			Files.write(file.toPath(), report.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE,
					StandardOpenOption.APPEND);
			return PortalServer.Answer.json("InsertMessageCOMResult",
					new JSONObject().put("IsOK", "1").put("Msg", "").put("NextAction", ""));
		});
	}

	private static void save(JSONObject info, PortalServer.Request request) throws Exception {
		for (int i = 0; i < CONTACT.length; i++) {
			info.put(CONTACT[i], request.plain("s" + (5 + i)));
		}
	}

	private static String now() {
		return new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date());
	}
}
