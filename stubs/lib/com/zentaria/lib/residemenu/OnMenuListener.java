/*
 * Stands in for the side-menu library's OnMenuListener (com.zentaria.lib.residemenu), which is not
 * served by any registry: told when the menu opens and closes.
 */
package com.zentaria.lib.residemenu;

public interface OnMenuListener {

	void openMenu();

	void closeMenu();
}
