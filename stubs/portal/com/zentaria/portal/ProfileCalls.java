/*
 * Part of the portal stand-in (see PortalServer): the profile, version, feedback and error report calls.
 */
package com.zentaria.portal;

class ProfileCalls {

	static void register(PortalServer portal) {
	}
}
