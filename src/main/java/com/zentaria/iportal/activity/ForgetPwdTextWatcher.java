/*
 * Watches the security-code field. Once it holds exactly four characters that match the current
 * captcha code, it starts the phone-number-type lookup if the network is available, and otherwise
 * shows a network error dialog or a mismatch toast.
 */
package com.zentaria.iportal.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zentaria.iportal.R;
import com.zentaria.iportal.prefs.SysPreferences;
import com.zentaria.iportal.util.AppUtil;
import com.zentaria.iportal.util.CaptchaGenerator;
import com.zentaria.iportal.view.NetworkErrorDialog;

class ForgetPwdTextWatcher implements TextWatcher {

	final AtyForgetPwd pwdActivity;

	ForgetPwdTextWatcher(AtyForgetPwd pwd) {
		this.pwdActivity = pwd;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs on every change that leaves four characters, including deleting back down from
		// five, so a matching code can start the lookup again. The comparison is case-sensitive.
		if (s.toString().length() == 4) {
			String securityCode = s.toString();
			if (securityCode.equals(CaptchaGenerator.getInstance().getCode())) {
				if (SysPreferences.getNetworkState(pwdActivity)) {

					pwdActivity.getPhoneNumType();
				} else {

					new NetworkErrorDialog(pwdActivity).show();
				}
			} else {

				AppUtil.showToast(pwdActivity.getApplicationContext(), pwdActivity.getString(R.string.security_code_inputerror));
			}
		}
	}

}
