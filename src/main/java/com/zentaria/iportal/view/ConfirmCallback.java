/*
 * Receives the outcome of a ConfirmDialog, that is, which of its two buttons was pressed.
 */
package com.zentaria.iportal.view;

public interface ConfirmCallback {

    void onConfirm();

    void onCancel();
}
