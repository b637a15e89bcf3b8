package com.zentaria.iportal;

import android.content.Context;

import com.zentaria.iportal.bean.CommonResult;
import com.zentaria.iportal.util.ApiUrls;
import com.zentaria.iportal.util.AppUtil;
import com.zentaria.iportal.util.PortalApi;

import java.net.URLEncoder;

import org.robolectric.RuntimeEnvironment;

/**
 * For tests: asks the portal about this phone's account as the app does (through PortalApi).
 */
public final class PortalAccount {

	private PortalAccount() {
	}

	/** Logs this phone in (CKLCOM), which binds it: 0 refused, 1 first login, 2 normal login. */
	public static String login(String empNo, String code) {
		Context c = RuntimeEnvironment.getApplication();
		return new PortalApi().checkKouLing(String.format(ApiUrls.checkLoginUrl,
				URLEncoder.encode(AppUtil.encryptString(empNo)), URLEncoder.encode(AppUtil.encryptString(code)),
				URLEncoder.encode(AppUtil.getDeviceUuid(c)), URLEncoder.encode(AppUtil.getEncryptedModel(c)),
				URLEncoder.encode(AppUtil.getDeviceUuidHash(c)))).getStatus();
	}

	/** The account this phone is bound to (ALCCOM), or null. */
	public static String boundTo() {
		CommonResult result = new PortalApi().autoLoginCheck(String.format(ApiUrls.autoLoginCheckUrl,
				URLEncoder.encode(AppUtil.getDeviceUuidHash(RuntimeEnvironment.getApplication()))));
		return "1".equals(result.getStatus()) ? result.getUserName() : null;
	}
}
