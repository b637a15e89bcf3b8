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

/**
 * Submits a resignation form in the background. params holds 13 strings in a fixed order (0 to
 * 12), and each position feeds one URL placeholder.
 */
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
			String encryptEmpNo = URLEncoder.encode(Crypto.encrypt(leaveActivity.app.getUserInfo().getEmpNo()));
			String encryptKey = null;
			String encryptContentStr = null;
			String encryptContent = null;
			String encryptTitle = null;
			String dayNumber = null;
			String startTime = null;
			String endTime = null;
			String createDate = null;
			// Indexes 0, 7, 8 and 11 are only URL-encoded. Every other value is encrypted and then
			// URL-encoded so the cipher text can sit in a query string.
			encryptContentStr = URLEncoder.encode(params[0]);
			encryptKey = Crypto.encrypt(params[1]);
			encryptContent = URLEncoder.encode(encryptKey);
			encryptTitle = Crypto.encrypt(params[2]);
			encryptTitle = URLEncoder.encode(encryptTitle);
			dayNumber = Crypto.encrypt(params[3]);
			dayNumber = URLEncoder.encode(dayNumber);
			startTime = Crypto.encrypt(params[4]);
			startTime = URLEncoder.encode(startTime);
			endTime = Crypto.encrypt(params[5]);
			endTime = URLEncoder.encode(endTime);
			createDate = Crypto.encrypt(params[6]);
			createDate = URLEncoder.encode(createDate);
			String birthday = URLEncoder.encode(params[7]);
			String dimissionTime = URLEncoder.encode(params[8]);
			String siteAJ = URLEncoder.encode(Crypto.encrypt(params[9]));
			String siteAfter = URLEncoder.encode(Crypto.encrypt(params[10]));
			String mailingAddress = URLEncoder.encode(params[11]);
			String contactNum = URLEncoder.encode(Crypto.encrypt(params[12]));
			// The fourteen arguments must follow the placeholder order in submitDimissionUrl. The
			// built URL is also kept on the activity.
			leaveActivity.url = String.format(ApiUrls.submitDimissionUrl,
					encryptEmpNo, encryptContentStr, encryptContent, encryptTitle,
					dayNumber, startTime, endTime, createDate, birthday,
					dimissionTime, siteAJ, siteAfter,
					mailingAddress, contactNum);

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
			// Only code "1" closes the screen. Other codes show the server message and keep the
			// form open for another try.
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
