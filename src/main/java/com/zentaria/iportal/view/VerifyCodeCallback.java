/*
 * Receives the trimmed SMS code entered in VerifyCodeDialog.
 */
package com.zentaria.iportal.view;

/**
 * 验证码回调接口
 */
public interface VerifyCodeCallback {

    void onCode(String code);
}
