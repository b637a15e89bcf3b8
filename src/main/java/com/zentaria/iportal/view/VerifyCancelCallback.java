/*
 * Notified when VerifyCodeDialog is closed with its cancel button.
 */
package com.zentaria.iportal.view;

/**
 * 取消短信验证码
 */
public interface VerifyCancelCallback {

    void onCancel();
}
