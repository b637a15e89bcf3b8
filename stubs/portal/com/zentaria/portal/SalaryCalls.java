/*
 * Part of the portal stand-in (see PortalServer): the payslip call.
 */
package com.zentaria.portal;

class SalaryCalls {

	static void register(PortalServer portal) {
	}
}
