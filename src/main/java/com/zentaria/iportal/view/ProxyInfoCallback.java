/*
 * Receives the checked deputy number and the trimmed note when the user confirms.
 */
package com.zentaria.iportal.view;

public interface ProxyInfoCallback {
    void onResult(String proxyNo, String proxyContent);
}
