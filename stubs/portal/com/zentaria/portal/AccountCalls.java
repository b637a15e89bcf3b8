/*
 * Part of the portal stand-in (see PortalServer): the account calls: auto-login check, login,
 * passwords, one-time codes, logout, bound devices (APPAccount.svc, LOCOM, GDLCOM), and the
 * employee record (GEBICOM).
 */
package com.zentaria.portal;

import org.json.JSONObject;

class AccountCalls {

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
	}
}
