/*
 * Part of the portal stand-in (see PortalServer): the leave, resignation, leave records, annual leave and overtime calls.
 */
package com.zentaria.portal;

class LeaveCalls {

	static void register(PortalServer portal) {
	}
}
