/*
 * Part of the portal stand-in (see PortalServer): the account calls: auto-login check, login, passwords, one-time codes, logout, bound devices (APPAccount.svc, LOCOM, GDLCOM).
 */
package com.zentaria.portal;

class AccountCalls {

	static void register(PortalServer portal) {
	}
}
