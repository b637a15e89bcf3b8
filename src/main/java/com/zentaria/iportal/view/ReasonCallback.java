/*
 * Receives the trimmed reason entered in CancelReasonDialog.
 */
package com.zentaria.iportal.view;

/**
 * 取消原因回调接口
 */
public interface ReasonCallback {

    void onReason(String reason);
}
