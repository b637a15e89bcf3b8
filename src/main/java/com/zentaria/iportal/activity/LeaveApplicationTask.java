/*
 * Submits AtyLeaveApplication's form in the background and reports the result on the UI thread. It
 * encrypts the employee number and selected fields, URL-encodes every value, formats them into
 * ApiUrls.submitDimissionUrl and sends that URL through PortalApi.submitDimission. onPostExecute
 * finishes the activity on code "1", toasts the message for other codes, and shows
 * NetworkErrorDialog when no result came back.
 */
package com.zentaria.iportal.activity;

import android.os.AsyncTask;

import com.zentaria.iportal.bean.CommonResult;
import com.zentaria.iportal.util.ApiUrls;
import com.zentaria.iportal.util.AppUtil;
import com.zentaria.iportal.util.Crypto;
import com.zentaria.iportal.util.PortalApi;
import com.zentaria.iportal.view.NetworkErrorDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class LeaveApplicationTask extends AsyncTask<String, Void, CommonResult> {

	final AtyLeaveApplication leaveActivity;

	protected LeaveApplicationTask(AtyLeaveApplication application) {
		this.leaveActivity = application;
	}

	@Override
	protected CommonResult doInBackground(String... params) {
		PortalApi portalApi = new PortalApi();
		CommonResult cr = null;
		try {
			// The one-argument URLEncoder.encode uses the platform default charset. Encrypting
			// first means the ciphertext, not the plain text, is what gets percent-encoded.
			String encryptEmpNo = URLEncoder.encode(Crypto.encrypt(leaveActivity.app.getUserInfo().getEmpNo()));
			String encryptedMainDetail = null;
			String duties = null;
			String mainDetail = null;
			String mainReason = null;
			String secondDetail = null;
			String secondReason = null;
			String thirdDetail = null;
			String thirdReason = null;
			duties = URLEncoder.encode(params[0]);
			encryptedMainDetail = Crypto.encrypt(params[1]);
			mainDetail = URLEncoder.encode(encryptedMainDetail);
			mainReason = Crypto.encrypt(params[2]);
			mainReason = URLEncoder.encode(mainReason);
			secondDetail = Crypto.encrypt(params[3]);
			secondDetail = URLEncoder.encode(secondDetail);
			secondReason = Crypto.encrypt(params[4]);
			secondReason = URLEncoder.encode(secondReason);
			thirdDetail = Crypto.encrypt(params[5]);
			thirdDetail = URLEncoder.encode(thirdDetail);
			thirdReason = Crypto.encrypt(params[6]);
			thirdReason = URLEncoder.encode(thirdReason);
			String explanation = URLEncoder.encode(params[7]);
			String whereabouts = URLEncoder.encode(params[8]);
			String socialSecurity = URLEncoder.encode(Crypto.encrypt(params[9]));
			String housingFund = URLEncoder.encode(Crypto.encrypt(params[10]));
			String advice = URLEncoder.encode(params[11]);
			String phone = URLEncoder.encode(Crypto.encrypt(params[12]));
			// The 14 values must stay in this order to match the placeholders of
			// submitDimissionUrl. The formatted URL is also kept in the activity's url field.
			leaveActivity.url = String.format(ApiUrls.submitDimissionUrl,
					encryptEmpNo, duties, mainDetail, mainReason,
					secondDetail, secondReason, thirdDetail, thirdReason, explanation,
					whereabouts, socialSecurity, housingFund,
					advice, phone);

			cr = portalApi.submitDimission(leaveActivity.url);

		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (InvalidAlgorithmParameterException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		}

		return cr;
	}

	@Override
	protected void onPostExecute(CommonResult result) {
		super.onPostExecute(result);
		if (result != null) {
			// Code "1" toasts the server message and closes the form; any other code toasts it and
			// leaves the form open.
			if (result.getCode().equals("1")) { // 成功
				AppUtil.showToast(leaveActivity, result.getMsg());
				leaveActivity.finish();
			} else {
				AppUtil.showToast(leaveActivity, result.getMsg());
			}
		} else {
			new NetworkErrorDialog(leaveActivity).show();
		}
	}


}
