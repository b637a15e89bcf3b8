/*
 * Part of the portal stand-in (see PortalServer): the account calls: auto-login check, login,
 * passwords, one-time codes, logout, bound devices (APPAccount.svc, LOCOM, GDLCOM), and the
 * employee record (GEBICOM).
 */
package com.zentaria.portal;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

class AccountCalls {

	private static final SecureRandom random = new SecureRandom();

	static void register(PortalServer portal) {
		// GEBICOM s4: employee number. The record of the account, IsOK 0 for an unknown one.
		portal.on("GEBICOM", request -> {
			JSONObject account = portal.account(request.plain("s4"));
			if (account == null) {
				return PortalServer.Answer.result("GetEmpBaseInfoCOMResult", "0", "查无此人");
			}
			JSONObject info = new JSONObject(account.getJSONObject("info").toString());
			return PortalServer.Answer.json("GetEmpBaseInfoCOMResult", info.put("IsOK", "1").put("Msg", ""));
		});

		// ALCCOM s4: device id. 1 with the bound account in Msg, or -1 when no account has the device.
		portal.on("ALCCOM", request -> {
			JSONObject account = boundTo(portal, request.plain("s4"));
			return account == null ? PortalServer.Answer.result("AutoLoginCheckCOMResult", "-1", "该设备未绑定账号")
					: PortalServer.Answer.result("AutoLoginCheckCOMResult", "1", account.getString("EmpNO"));
		});

		// CKLCOM s4 account, s5 dynamic code, s7 model, s8 device id. 1 first login (no password yet,
		// the initial one given), 2 normal login, 0 refused. A login binds the device to the account.
		portal.on("CKLCOM", request -> {
			JSONObject account = portal.account(request.plain("s4"));
			String code = request.plain("s5");
			String result = "0";
			if (account != null && account.isNull("password")) {
				result = code.equals(account.getString("initialPassword")) ? "1" : "0";
			} else if (account != null) {
				result = code.equals(account.getString("password")) ? "2" : "0";
			}
			if (result.equals("0")) {
				return PortalServer.Answer.result("CheckKouLingCOMResult", "0", "账号或口令密码错误");
			}
			JSONObject bound = boundTo(portal, request.plain("s8"));
			if (bound != null) {
				unbind(bound, request.plain("s8"));
			}
			account.getJSONArray("devices").put(new JSONObject().put("id", request.plain("s8"))
					.put("model", request.plain("s7"))
					.put("boundAt", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
			return PortalServer.Answer.result("CheckKouLingCOMResult", result, "");
		});

		// CFNPWCOM s4 account, s5 new password, s11 the initial password: sets the first password.
		portal.on("CFNPWCOM", request -> {
			JSONObject account = portal.account(request.plain("s4"));
			if (account == null || !account.isNull("password")
					|| !request.plain("s11").equals(account.getString("initialPassword"))) {
				return PortalServer.Answer.result("SetPWDCOMResult", "0", "初始口令密码不正确");
			}
			account.put("password", request.plain("s5"));
			return PortalServer.Answer.result("SetPWDCOMResult", "1", "口令密码设置成功");
		});

		// CMTCOM s4 account: 1 (codes come by SMS) for a known account, 0 otherwise.
		portal.on("CMTCOM", request -> portal.account(request.plain("s4")) == null
				? PortalServer.Answer.result("CheckMobileTypeCOMResult", "0", "账号不存在")
				: PortalServer.Answer.result("CheckMobileTypeCOMResult", "1", ""));

		// GOTPCOM s4 account: makes a one-time code, texts it to the account's phone and answers the
		// message id in IsOK (0 for an unknown account).
		portal.on("GOTPCOM", request -> {
			JSONObject account = portal.account(request.plain("s4"));
			if (account == null) {
				return PortalServer.Answer.result("GetOneTimePSWCOMResult", "0", "账号不存在");
			}
			String id = String.valueOf(10000000 + random.nextInt(90000000));
			String code = String.format("%06d", random.nextInt(1000000));
			account.put("otp", new JSONObject().put("id", id).put("code", code));
			String phone = account.getJSONObject("info").getString("MobileTEL");
			portal.sms(phone, "【iPortal】您重置口令密码的验证码是 " + code);
			return PortalServer.Answer.result("GetOneTimePSWCOMResult", id,
					"验证码已发送至" + phone.substring(0, 3) + "****" + phone.substring(7) + "，");
		});

		// UPSCOM s4 message id, s5 code, s7 account: 1 when the code is the one sent under that id.
		portal.on("UPSCOM", request -> otpMatches(portal.account(request.plain("s7")), request.raw("s4"),
				request.plain("s5")) ? PortalServer.Answer.result("UpdatePSWStatusCOMResult", "1", "")
						: PortalServer.Answer.result("UpdatePSWStatusCOMResult", "0", "短信验证码不正确"));

		// SNPWDCOM s4 account, s6 new password, s8 message id, s10 code: sets the password once.
		portal.on("SNPWDCOM", request -> {
			JSONObject account = portal.account(request.plain("s4"));
			if (!otpMatches(account, request.raw("s8"), request.plain("s10"))) {
				return PortalServer.Answer.result("SetNewPWDCOMResult", "0", "短信验证码不正确或已失效");
			}
			account.remove("otp");
			account.put("password", request.plain("s6"));
			return PortalServer.Answer.result("SetNewPWDCOMResult", "1", "");
		});

		// CPWDCOM s4 account, s5 old password, s6 new password.
		portal.on("CPWDCOM", request -> {
			JSONObject account = portal.account(request.plain("s4"));
			if (account == null || account.isNull("password") || !account.getString("password").equals(request.plain("s5"))) {
				return PortalServer.Answer.result("ChangePWDCOMResult", "0", "旧口令密码不正确");
			}
			account.put("password", request.plain("s6"));
			return PortalServer.Answer.result("ChangePWDCOMResult", "1", "");
		});

		// LOCOM s4 account, s5 device information (with "uuid:ID"): unbinds the device.
		portal.on("LOCOM", request -> {
			JSONObject account = portal.account(request.plain("s4"));
			Matcher id = Pattern.compile("uuid:([^;]*)").matcher(request.plain("s5"));
			if (account == null || !id.find()) {
				return PortalServer.Answer.result("LoginOutCOMResult", "0", "注销失败");
			}
			unbind(account, id.group(1));
			return PortalServer.Answer.result("LoginOutCOMResult", "1", "");
		});

		// GDLCOM s4 account: a row per bound device (model, when bound); one row also when there are none.
		portal.on("GDLCOM", request -> {
			JSONObject account = portal.account(request.plain("s4"));
			JSONArray rows = new JSONArray();
			JSONArray devices = account == null ? new JSONArray() : account.getJSONArray("devices");
			for (int i = 0; i < devices.length(); i++) {
				rows.put(new JSONObject().put("IsOK", "1").put("Msg", "").put("Pro1", devices.getJSONObject(i).getString("model"))
						.put("Pro2", "绑定于 " + devices.getJSONObject(i).getString("boundAt")));
			}
			if (rows.length() == 0) {
				rows.put(new JSONObject().put("IsOK", account == null ? "0" : "1").put("Msg", "")
						.put("Pro1", "没有绑定的设备").put("Pro2", ""));
			}
			return PortalServer.Answer.json("GetDeviceLockCOMResult", rows);
		});
	}

	/** The account the device is bound to, or null. */
	private static JSONObject boundTo(PortalServer portal, String deviceId) throws Exception {
		JSONArray accounts = portal.data("accounts").getJSONArray("accounts");
		for (int i = 0; i < accounts.length(); i++) {
			JSONArray devices = accounts.getJSONObject(i).getJSONArray("devices");
			for (int j = 0; j < devices.length(); j++) {
				if (devices.getJSONObject(j).getString("id").equals(deviceId)) {
					return accounts.getJSONObject(i);
				}
			}
		}
		return null;
	}

	private static void unbind(JSONObject account, String deviceId) throws Exception {
		JSONArray devices = account.getJSONArray("devices");
		for (int j = devices.length() - 1; j >= 0; j--) {
			if (devices.getJSONObject(j).getString("id").equals(deviceId)) {
				devices.remove(j);
			}
		}
	}

	private static boolean otpMatches(JSONObject account, String id, String code) throws Exception {
		JSONObject otp = account == null ? null : account.optJSONObject("otp");
		return otp != null && otp.getString("id").equals(id) && otp.getString("code").equals(code);
	}
}
