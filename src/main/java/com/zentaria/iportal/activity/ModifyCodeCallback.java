package com.zentaria.iportal.activity;

import com.zentaria.iportal.view.VerifyCodeCallback;

/**
 * Stores the entered code in modify_code before calling saveWithCode, so saveWithCode sees it.
 */
class ModifyCodeCallback implements VerifyCodeCallback {
	
	final AtyUserInfoModify owner;

    ModifyCodeCallback(AtyUserInfoModify owner) {
        this.owner = owner;
    }

    @Override
    public void onCode(String code) {
        owner.modify_code = code;
        owner.saveWithCode();
    }

}
