/*
 * Part of the portal stand-in (see PortalServer): the main screen's calls: care figures, head icon, news, message types and web pages.
 */
package com.zentaria.portal;

class HomeCalls {

	static void register(PortalServer portal) {
	}
}
