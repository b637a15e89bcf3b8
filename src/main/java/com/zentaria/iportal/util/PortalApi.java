/*
 * Turns the portal server's JSON replies into the app's bean objects. Most public methods take a
 * ready-built request URL and pass it to requestData, which fetches the body as a string through a
 * new HttpRequester. They then unwrap the one object or array the server nests under a per-call
 * result key and copy its fields into a bean. getVersionInfo and getMessageTypes instead call
 * HttpRequester.requestStringAwait with fixed URLs. Care information is also cached as raw JSON in
 * SysPreferences, so loadCareInfo can answer from that cache or refetch. JSON errors are printed
 * and swallowed, so callers receive null, an empty bean or a partly filled one instead of an
 * exception.
 */
package com.zentaria.iportal.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.zentaria.iportal.app.App;
import com.zentaria.iportal.bean.AppNewsBean;
import com.zentaria.iportal.bean.AppNewsItem;
import com.zentaria.iportal.bean.ApiResult;
import com.zentaria.iportal.bean.BannerItem;
import com.zentaria.iportal.bean.BannerResult;
import com.zentaria.iportal.bean.CareInfo;
import com.zentaria.iportal.bean.CommonResult;
import com.zentaria.iportal.bean.DetailRecord;
import com.zentaria.iportal.bean.DimissionInfo;
import com.zentaria.iportal.bean.DimissionSignLog;
import com.zentaria.iportal.bean.DimissionTrackingResult;
import com.zentaria.iportal.bean.LeaveRecord;
import com.zentaria.iportal.bean.LeaveRecordsBean;
import com.zentaria.iportal.bean.LeaveSignLog;
import com.zentaria.iportal.bean.LeaveTrackingResult;
import com.zentaria.iportal.bean.MessageItem;
import com.zentaria.iportal.bean.MessageType;
import com.zentaria.iportal.bean.MyMessageInfo;
import com.zentaria.iportal.bean.OverTimeRecord;
import com.zentaria.iportal.bean.OverTimeResult;
import com.zentaria.iportal.bean.ProfileRecord;
import com.zentaria.iportal.bean.ProfileResult;
import com.zentaria.iportal.bean.RequestPair;
import com.zentaria.iportal.bean.UserBaseInfoResult;
import com.zentaria.iportal.bean.VersionInfo;
import com.zentaria.iportal.prefs.DataCleaner;
import com.zentaria.iportal.prefs.SysPreferences;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields, so instances share nothing except the care-info preference cache that
 * fetchCareInfo writes and loadCareInfo reads.
 */
public class PortalApi {
	/**
	 * Downloads care information for empNo and appends it to careInfos. The employee number is
	 * encrypted with AppUtil.encryptString and URL-encoded before being formatted into
	 * getCareInfoUrl. A non-null body is first written to the preference cache that loadCareInfo
	 * reads, then parsed. A null body makes the method return null instead of the list it was
	 * given.
	 */
	private List<CareInfo> fetchCareInfo(Context context, String empNo,
			List<CareInfo> careInfos) {
		String url = String.format(ApiUrls.getCareInfoUrl,
				URLEncoder.encode(AppUtil.encryptString(empNo)));
		String json = requestData(url);
		LogUtils.logClassDebug(getClass(), "ResideMenuUserInfo " + url);
		if (json != null) {
			// The raw text is cached before parsing, so the cache holds exactly what the server
			// sent, whether or not it parses.
			SysPreferences.setResidentMenuUserInfoCache(context, json);
			careInfos = parseCareInfo(json, careInfos);
		} else {
			careInfos = null;
		}
		return careInfos;
	}

	/**
	 * Appends one CareInfo per element of the array under GetCareInfoCOMResult to careInfos and
	 * returns that same list, so careInfos must be non-null whenever the JSON holds elements. If a
	 * JSONException occurs partway, the items already appended stay in the list and no error
	 * reaches the caller. A null json returns careInfos unchanged.
	 */
	private List<CareInfo> parseCareInfo(String json, List<CareInfo> careInfos) {
		try {
			if (json != null) {
				JSONObject jsonObject = new JSONObject(json);
				// Reading the value with getString and reparsing it accepts either a nested array
				// or a string that holds array text.
				JSONArray careInfoArray = new JSONArray(
						jsonObject.getString("GetCareInfoCOMResult"));
				for (int i = 0; i < careInfoArray.length(); i++) {
					// Every array element must be a JSON object for this cast to succeed.
					JSONObject mJsonObject = (JSONObject) careInfoArray.get(i);
					CareInfo item = new CareInfo();
					item.setIsOK(mJsonObject.getString("IsOK"));
					item.setMsg(mJsonObject.getString("Msg"));
					item.setPro1(mJsonObject.getString("Pro1"));
					item.setPro2(mJsonObject.getString("Pro2"));
					item.setPro3(mJsonObject.getString("Pro3"));
					item.setPro4(mJsonObject.getString("Pro4"));
					careInfos.add(item);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return careInfos;
	}

	/**
	 * Converts each element of a login reply array into a ProfileResult that carries a
	 * ProfileRecord. The try sits inside the loop, so an element that lacks any expected key, or
	 * whose detailInfo is missing, is skipped with a printed trace while the remaining elements
	 * are still converted. The returned list is never null and is empty for an empty array.
	 */
	private List<ProfileResult> parseSalaryList(JSONArray jsonArray) {
		List<ProfileResult> profileList = new ArrayList<ProfileResult>();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject item;
			try {
				item = (JSONObject) jsonArray.get(i);
				ProfileResult result = new ProfileResult();
				result.setIsOK(item.getString("IsOK"));
				result.setMsg(item.getString("Msg"));
				result.setSalaryStage(item.getString("salary_stage"));
				// Each detailInfo key is copied to exactly one ProfileRecord setter in the fixed
				// pairing below; any single missing key aborts this element, and its partly filled
				// record is discarded.
				JSONObject detail = item.getJSONObject("detailInfo");
				ProfileRecord record = new ProfileRecord();
				record.setAltValueA(detail.getString("A013"));
				record.setAltValueB(detail.getString("A014"));
				record.setAltValueC(detail.getString("A015"));
				record.setAltValueD(detail.getString("A016"));
				record.setAltValueE(detail.getString("A018"));
				record.setAltValueF(detail.getString("A019"));
				record.setAltValueG(detail.getString("A020"));
				record.setAltValueH(detail.getString("A026"));
				record.setAltValueI(detail.getString("A027"));
				record.setAltValueJ(detail.getString("A028"));
				record.setAltValueK(detail.getString("A029"));
				record.setAltValueL(detail.getString("A030"));
				record.setAltValueM(detail.getString("A031"));
				record.setAltValueN(detail.getString("A033"));
				record.setAltValueO(detail.getString("A034"));
				record.setAltValueP(detail.getString("A036"));
				record.setAltValueQ(detail.getString("A041"));
				record.setAltValueR(detail.getString("A043"));
				record.setAltValueS(detail.getString("A044"));
				record.setAltValueT(detail.getString("A045"));
				record.setAltValueU(detail.getString("A046"));
				record.setAltValueV(detail.getString("A049"));
				record.setAltValueW(detail.getString("A054"));
				record.setAltValueX(detail.getString("A055"));
				record.setAltValueY(detail.getString("A061"));
				record.setAltValueZ(detail.getString("A064"));
				record.setValueA(detail.getString("A066"));
				record.setValueB(detail.getString("A070"));
				record.setValueC(detail.getString("A099"));
				record.setValueD(detail.getString("A105"));
				record.setValueE(detail.getString("A106"));
				record.setValueF(detail.getString("A120"));
				record.setValueG(detail.getString("A138"));
				record.setValueH(detail.getString("A142"));
				record.setValueI(detail.getString("A143"));
				record.setValueJ(detail.getString("A144"));
				record.setValueK(detail.getString("A148"));
				record.setValueL(detail.getString("A150"));
				record.setValueM(detail.getString("A240"));
				record.setValueN(detail.getString("C001"));
				record.setValueO(detail.getString("C002"));
				record.setValueP(detail.getString("C003"));
				record.setValueQ(detail.getString("C004"));
				record.setValueR(detail.getString("C005"));
				record.setValueS(detail.getString("C006"));
				record.setValueT(detail.getString("C007"));
				record.setValueU(detail.getString("C008"));
				record.setValueV(detail.getString("IsOK"));
				record.setValueW(detail.getString("Msg"));
				record.setValueX(detail.getString("dept_name"));
				record.setValueY(detail.getString("emp_name"));
				record.setValueZ(detail.getString("emp_no"));
				record.setAltValueAa(detail.getString("in_zentaria_date"));
				record.setAltValueAb(detail.getString("mobile_no"));
				record.setAltValueAc(detail.getString("post_level"));
				record.setAltValueAd(detail.getString("salary_stage"));
				result.setProfile(record);
				// The result is added only after every field was read, so the list never holds
				// half-filled entries.
				profileList.add(result);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return profileList;
	}

	/**
	 * 更新员工信息接口
	 */
	public CommonResult updateEmpInfo(String url) {
		// Returns null only when requestData yields null. Any non-null body, even an empty one,
		// produces a CommonResult. If the body is not JSON or lacks UpdateEmpInfoNewResult, that
		// result comes back with the fields from the failing read onward unset.
		String json = requestData(url);
		CommonResult result = null;
		if (json != null) {
			result = new CommonResult();
			try {
				JSONObject mJson = new JSONObject(json);
				JSONObject mSubJson = mJson
						.getJSONObject("UpdateEmpInfoNewResult");
				result.setIsOK(mSubJson.getString("IsOK"));
				result.setMsg(mSubJson.getString("Msg"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * banner 接口
	 */
	public BannerResult getBanners(String url) {
		// Null or empty bodies return null. The BannerResult is created before parsing, so a JSON
		// error returns it with whatever was set before the failure. For example, IsOK and Msg are
		// filled but no banner list is set when BannerDetail is missing.
		String result = requestData(url);
		System.out.println("banner == " + url);
		BannerResult bResult = null;
		if (!TextUtils.isEmpty(result)) {
			try {
				bResult = new BannerResult();
				JSONObject object = new JSONObject(result);
				JSONObject mJsObj = object
						.getJSONObject("GetBannerListResult");
				bResult.setIsOK(mJsObj.getString("IsOK"));
				bResult.setMsg(mJsObj.getString("Msg"));

				JSONArray mJsArray = mJsObj.getJSONArray("BannerDetail");
				List<BannerItem> listObj = new ArrayList<BannerItem>();

				for (int i = 0; i < mJsArray.length(); i++) {
					JSONObject object2 = mJsArray.getJSONObject(i);
					BannerItem bItem = new BannerItem();
					bItem.setId(object2.getString("ID"));
					bItem.setUrl(object2.getString("URL"));
					bItem.setType(object2.getString("TYPE"));
					listObj.add(bItem);
				}
				bResult.setBannerItems(listObj);
				return bResult;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return bResult;
	}

	/**
	 * The argument is not a full URL. It is the value formatted into ApiUrls.getEmpBaseInfoPathUrl.
	 * Returns an empty string, never null, when the request fails or EmpName is absent.
	 */
	public String getEmpName(String url) {
		String retVal = "";
		url = String.format(ApiUrls.getEmpBaseInfoPathUrl, url);
		String response = requestData(url);
		if (!TextUtils.isEmpty(response)) {
			try {
				JSONObject mJsonObject = new JSONObject(response);
				// EmpName is read from the top level of the reply, unlike the other methods here,
				// which unwrap a result object first; a body that is not JSON also leaves the
				// empty default.
				retVal = mJsonObject.getString("EmpName");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return retVal;
	}

	/**
	 * Fetches announcement counts and headline texts for the signed-in user. Without user info in
	 * App it returns null and makes no request. The employee number is encrypted with
	 * Crypto.encrypt, not AppUtil.encryptString as elsewhere, and URL-encoded into
	 * getAnnouncementUrl. An empty reply also yields null, because execution falls through to the
	 * final return.
	 */
	public AppNewsBean getNewsInfo() {
		if (App.getInstance().getUserInfo() != null) {
			String empNo = App.getInstance().getUserInfo().getEmpNo();
			AppNewsBean bean = null;
			try {
				String result = requestData(String.format(
						ApiUrls.getAnnouncementUrl, URLEncoder.encode(Crypto
								.encrypt(empNo))));
				List<AppNewsItem> item = new ArrayList<AppNewsItem>();
				List<RequestPair> pairs = new ArrayList<RequestPair>();
				if (!TextUtils.isEmpty(result)) {
					// The bean exists before parsing starts, so the catch below returns it partly
					// filled. If TitleNews is missing, for instance, the getJSONArray call throws
					// before any setter runs, and an empty bean is returned.
					bean = new AppNewsBean();
					JSONObject object = new JSONObject(result);
					JSONObject mJO = object.getJSONObject("GetAPPNewsCOMResult");
					String IsOK = mJO.getString("IsOK");
					String Msg = mJO.getString("Msg");

					JSONArray menuNews = mJO.getJSONArray("MenuNews");

					JSONArray titleNews = mJO.getJSONArray("TitleNews");
					// An empty MenuNews array is stored as a null list, not an empty one, so
					// callers must check for null.
					if (menuNews.length() > 0) {
						for (int i = 0; i < menuNews.length(); i++) {
							AppNewsItem info = new AppNewsItem();
							JSONObject object2 = menuNews.getJSONObject(i);
							info.setNewsCount(object2.getString("NewsCount"));
							info.setNewsModuleId(object2.getString("NewsModuleID"));
							item.add(info);
						}
					} else {
						item = null;
					}
					bean.setMenuNews(item);

					// Each TitleNews entry becomes a RequestPair with the news text as first and
					// its module ID as second; an empty array again gives null.
					if (titleNews.length() > 0) {
						for (int j = 0; j < titleNews.length(); j++) {
							RequestPair p = new RequestPair();
							JSONObject jsonObject = titleNews.getJSONObject(j);
							p.setFirst(jsonObject.getString("NewsContent"));
							p.setSecond(jsonObject.getString("NewsModuleID"));
							pairs.add(p);
						}
					} else {
						pairs = null;
					}
					bean.setTitleNews(pairs);
					bean.setIsOK(IsOK);
					bean.setMsg(Msg);
					return bean;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return bean;
			}
		}
		return null;
	}

	/**
	 * Shared fetch used by most methods here. A null url skips the request and returns null, and
	 * each call builds its own HttpRequester. The URL and the reply text are written to the debug
	 * log.
	 */
	public String requestData(String url) {
		String returnString = null;

		LogUtils.logClassDebug(getClass(), "URL地址：" + url);
		if (url != null) {
			HttpRequester iRequester = new HttpRequester();
			returnString = iRequester.requestString(url);
			LogUtils.logClassDebug(getClass(), "服务器返回的数据为：" + returnString);
		}
		return returnString;
	}

	/**
	 * Chooses between the cached care JSON and a fresh download. With an empty uid only the cache
	 * is used, since there is no employee number to request with. When isRefresh is false, the
	 * cache is also the only source. Any path that finds no cache and makes no request returns
	 * null. Example: uid E01, isRefresh true, isAsync true and a non-empty cache still downloads,
	 * because the cache is preferred only when isAsync is false.
	 */
	public List<CareInfo> loadCareInfo(Context context, boolean isAsync,
			boolean isRefresh, String uid) {
		List<CareInfo> careInfos = null;
		// One fresh list is shared by whichever parse or fetch runs, and that list or null is what
		// the caller receives.
		List<CareInfo> items = new ArrayList<CareInfo>();
		String cached = SysPreferences.getResidentMenuUserInfoCache(context);
		if (TextUtils.isEmpty(uid)) {
			if (!TextUtils.isEmpty(cached)) {
				careInfos = parseCareInfo(cached, items);
			}
		} else if (isRefresh) {
			// 有缓存且 isAsync 为 false 时用缓存，否则请求服务器
			careInfos = !TextUtils.isEmpty(cached) && !isAsync ? parseCareInfo(
					cached, items) : fetchCareInfo(context, uid, items);
		} else if (!TextUtils.isEmpty(cached)) {
			careInfos = parseCareInfo(cached, items);
		}
		return careInfos;
	}

	/**
	 * Never returns null. A new VersionInfo comes back even when the request fails, the body is
	 * null or parsing throws; in that case only the fields set before the failure are filled. It
	 * calls the static requestStringAwait instead of requestData, so the reply text is not logged.
	 */
	public VersionInfo getVersionInfo() {
		LogUtils.logClassDebug(getClass(), ApiUrls.getVersionInfoUrl);
		VersionInfo versionInfo = new VersionInfo();
		try {
			String json = HttpRequester.requestStringAwait(ApiUrls.getVersionInfoUrl);
			if (json != null) {
				JSONObject mJsonObject = new JSONObject(json);
				JSONObject mJsObj = mJsonObject
						.getJSONObject("GetVersionInfoCOMResult");
				versionInfo.setUpdateUrl(mJsObj.getString("UPDATE_URL"));
				versionInfo.setVersionNo(mJsObj.getString("VERSION_NO"));
				versionInfo.setIsOK(mJsObj.getString("IsOK"));
				versionInfo.setMsg(mJsObj.getString("Msg"));
				versionInfo.setVersionDesc(mJsObj.getString("VERSION_DESC"));
				// VERSION_CODE is optional. The test searches the whole raw text, not just the
				// result object. A value that is not an integer makes Integer.valueOf throw
				// NumberFormatException, which the broad catch absorbs, leaving the version code
				// unset.
				if (json.contains("VERSION_CODE")) {
					versionInfo.setVersionCode(Integer.valueOf(mJsObj
							.getString("VERSION_CODE")));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionInfo;
	}

	/**
	 * The null and empty-string test matches TextUtils.isEmpty, so an empty reply returns null.
	 * Any other reply yields a CommonResult whose IsOK and Msg come from CheckMobileTypeCOMResult,
	 * or stay unset if parsing fails.
	 */
	public CommonResult checkMobileType(String url) {
		String response = requestData(url);
		CommonResult result = null;
		if (response != null && !"".equals(response)) {
			result = new CommonResult();
			try {
				JSONObject jsonObject = new JSONObject(response);
				JSONObject jsonObjectInfo = jsonObject
						.getJSONObject("CheckMobileTypeCOMResult");
				String isOK = jsonObjectInfo.getString("IsOK");
				String message = jsonObjectInfo.getString("Msg");
				result.setIsOK(isOK);
				result.setMsg(message);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Same contract as checkMobileType, reading UpdatePSWStatusCOMResult instead.
	 */
	public CommonResult updatePswStatus(String url) {
		String response = requestData(url);
		CommonResult result = null;
		if (!TextUtils.isEmpty(response)) {
			result = new CommonResult();
			try {
				JSONObject jsonObject = new JSONObject(response);
				JSONObject jsonObjectInfo = jsonObject
						.getJSONObject("UpdatePSWStatusCOMResult");
				String isOK = jsonObjectInfo.getString("IsOK");
				String message = jsonObjectInfo.getString("Msg");
				result.setIsOK(isOK);
				result.setMsg(message);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Returns the list of message types and never null. A failed request, empty reply or parse
	 * error gives an empty list, and an error partway through the array returns the types added so
	 * far. The InterruptedException and ExecutionException from the static requestStringAwait are
	 * caught alongside JSON errors.
	 */
	public List<MessageType> getMessageTypes() {
		List<MessageType> types = new ArrayList<MessageType>();
		try {
			LogUtils.logClassDebug(getClass(), ApiUrls.getMessageTypeUrl);
			String json = HttpRequester.requestStringAwait(ApiUrls.getMessageTypeUrl);
			if (!TextUtils.isEmpty(json)) {
				JSONObject object = new JSONObject(json);
				JSONArray mArray = object
						.getJSONArray("GetMessageTypeCOMResult");
				for (int i = 0; i < mArray.length(); i++) {
					MessageType type = new MessageType();
					JSONObject jsonObject = mArray.getJSONObject(i);
					type.setIsOK(jsonObject.getString("IsOK"));
					type.setMessageUrl(jsonObject.getString("MessageURL"));
					type.setMsg(jsonObject.getString("Msg"));
					type.setMessageType(jsonObject.getString("MType"));
					types.add(type);
				}
				return types;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		return types;
	}

	/**
	 * Unlike most CommonResult methods here, this one catches every Exception while parsing; an
	 * empty reply returns null.
	 */
	public CommonResult setNewPassword(String url) {
		String json = requestData(url);
		CommonResult result = null;
		if (!TextUtils.isEmpty(json)) {
			result = new CommonResult();
			try {
				JSONObject jsonObject = new JSONObject(json);
				JSONObject jsObj = jsonObject
						.getJSONObject("SetNewPWDCOMResult");
				result.setIsOK(jsObj.getString("IsOK"));
				result.setMsg(jsObj.getString("Msg"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * The CommonResult is built inside the try but before any parsing, so the outcome matches
	 * updatePswStatus: null for an empty reply, otherwise a result that may have unset fields.
	 */
	public CommonResult changePassword(String url) {
		String json = requestData(url);
		CommonResult result = null;
		if (!TextUtils.isEmpty(json)) {
			try {
				result = new CommonResult();
				JSONObject mJs = new JSONObject(json);
				JSONObject mJObj = mJs.getJSONObject("ChangePWDCOMResult");
				result.setIsOK(mJObj.getString("IsOK"));
				result.setMsg(mJObj.getString("Msg"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Here the CommonResult is created only after the reply parses as JSON. So a non-null body
	 * that is not valid JSON, including an empty string, returns null, while a parsable body
	 * lacking AutoLoginCheckCOMResult returns an empty result.
	 */
	public CommonResult autoLoginCheck(String url) {
		String json = requestData(url);
		CommonResult result = null;
		if (json != null) {
			try {
				JSONObject jsonObject = new JSONObject(json);
				result = new CommonResult();
				JSONObject mJObj = jsonObject
						.getJSONObject("AutoLoginCheckCOMResult");
				String isOK = mJObj.getString("IsOK");
				String message = mJObj.getString("Msg");
				result.setIsOK(isOK);
				result.setMsg(message);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Follows autoLoginCheck's ordering: an unparsable body yields null, and a parsable one
	 * without SetPWDCOMResult yields a result with unset fields.
	 */
	public CommonResult setPassword(String url) {
		String json = requestData(url);
		CommonResult result = null;
		if (json != null) {
			try {
				JSONObject jsonObject = new JSONObject(json);
				result = new CommonResult();
				JSONObject mJObj = jsonObject.getJSONObject("SetPWDCOMResult");
				String isOK = mJObj.getString("IsOK");
				String message = mJObj.getString("Msg");
				result.setIsOK(isOK);
				result.setMsg(message);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Same ordering as setPassword, reading CheckKouLingCOMResult instead.
	 */
	public CommonResult checkKouLing(String url) {
		String json = requestData(url);
		CommonResult result = null;
		if (json != null) {
			try {
				JSONObject jsonObject = new JSONObject(json);
				result = new CommonResult();
				JSONObject mJObj = jsonObject
						.getJSONObject("CheckKouLingCOMResult");
				String isOK = mJObj.getString("IsOK");
				String message = mJObj.getString("Msg");
				result.setIsOK(isOK);
				result.setMsg(message);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Returns null for a null or empty reply; otherwise returns a CommonResult filled from
	 * GetOneTimePSWCOMResult as far as parsing succeeds.
	 */
	public CommonResult getOneTimePassword(String url) {
		String json = requestData(url);
		CommonResult result = null;
		if (!TextUtils.isEmpty(json)) {
			result = new CommonResult();
			try {
				JSONObject jsonObject = new JSONObject(json);
				JSONObject mJObj = jsonObject
						.getJSONObject("GetOneTimePSWCOMResult");
				String isOK = mJObj.getString("IsOK");
				String message = mJObj.getString("Msg");
				result.setIsOK(isOK);
				result.setMsg(message);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Fetches the full employee profile for uid, which is encrypted with AppUtil.encryptString and
	 * URL-encoded into getEmpBaseInfoUrl. A null reply gives null. Otherwise a UserBaseInfoResult
	 * is returned, filled in the order below until the first missing key; the remaining fields
	 * stay unset.
	 */
	public UserBaseInfoResult getUserBaseInfo(String uid) {
		String url = String.format(ApiUrls.getEmpBaseInfoUrl,
				URLEncoder.encode(AppUtil.encryptString(uid)));
		String response = this.requestData(url);
		UserBaseInfoResult baseInfo = null;
		if (response != null) {
			baseInfo = new UserBaseInfoResult();
			try {
				JSONObject object = new JSONObject(response);
				JSONObject object2 = object
						.getJSONObject("GetEmpBaseInfoCOMResult");
				baseInfo.setCommittee(object2.getString("Committee"));
				baseInfo.setDeptName(object2.getString("DeptName"));
				baseInfo.setEmpNo(object2.getString("EmpNO"));
				baseInfo.setEmpName(object2.getString("EmpName"));
				baseInfo.setEmployeeType(object2.getString("EmployeeType"));
				baseInfo.setGroupEmail(object2.getString("GroupEmail"));
				baseInfo.setHeadShip(object2.getString("HeadShip"));
				baseInfo.setInZentariaDate(object2.getString("InZentariaDate"));
				baseInfo.setInGroupDate(object2.getString("InGroupDate"));
				baseInfo.setInYears(object2.getString("InYears"));
				baseInfo.setIsKey(object2.getString("IsKey"));
				baseInfo.setIsOK(object2.getString("IsOK"));
				baseInfo.setLine(object2.getString("Line"));
				baseInfo.setMobileTEL(object2.getString("MobileTEL"));
				baseInfo.setMsg(object2.getString("Msg"));
				baseInfo.setOfficeTEL(object2.getString("OfficeTEL"));
				baseInfo.setOvertimeMode(object2.getString("OvertimeMode"));
				baseInfo.setPostLevel(object2.getString("PostLevel"));
				baseInfo.setPostRank(object2.getString("PostRank"));
				baseInfo.setQq(object2.getString("QQ"));
				baseInfo.setShortTEL(object2.getString("ShortTEL"));
				baseInfo.setSuiXian(object2.getString("SuiXian"));
				baseInfo.setUrgentMan(object2.getString("UrgentMan"));
				baseInfo.setUrgentTel(object2.getString("UrgentTel"));
				// The RPRTypeID key feeds setPrpTypeID while RprType further down feeds
				// setRprType; these are two distinct keys and fields.
				baseInfo.setPrpTypeID(object2.getString("RPRTypeID"));
				baseInfo.setFactoryID(object2.getString("FactoryID"));
				baseInfo.setPersonID(object2.getString("PersonID"));
				baseInfo.setWeiBo(object2.getString("WeiBO"));
				baseInfo.setWeiXin(object2.getString("WeiXin"));
				baseInfo.setWorkFactory(object2.getString("WorkFactory"));
				baseInfo.setCorporation(object2.getString("Corporation"));
				baseInfo.setPostAbility(object2.getString("PostAbility"));
				baseInfo.setControlSystem(object2.getString("ControlSystem"));
				baseInfo.setdLIDL(object2.getString("DLIDL"));
				baseInfo.setCardEndDate(object2.getString("CardEndDate"));
				baseInfo.setEducation(object2.getString("Education"));
				baseInfo.setPoliticalAspect(object2
						.getString("PoliticalAspect"));
				baseInfo.setRecruitmentAddress(object2
						.getString("RecruitmentAddress"));
				baseInfo.setRprType(object2.getString("RprType"));
				baseInfo.setRprAddress(object2.getString("RprAddress"));
				baseInfo.setMarryState(object2.getString("MarryState"));
				baseInfo.setLiveStatus(object2.getString("LiveStatus"));
				baseInfo.setLiveAddress(object2.getString("LiveAddress"));
				baseInfo.setInsuranceNO(object2.getString("InsuranceNO"));
				baseInfo.setComputerNO(object2.getString("ComputerNO"));
				baseInfo.setInsuranceArea(object2.getString("InsuranceArea"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return baseInfo;
	}

	/**
	 * Reads overtime totals and at most one overtime record from GetOverTimeResult. A null reply
	 * returns null, and a parse failure returns the partly filled result with records unset.
	 */
	public OverTimeResult getOverTime(String url) {
		OverTimeResult result = new OverTimeResult();
		List<OverTimeRecord> records = new ArrayList<OverTimeRecord>();
		String json = requestData(url);
		if (json != null) {
			try {
				JSONObject jsonObject = new JSONObject(json);
				JSONObject jsObject = jsonObject
						.getJSONObject("GetOverTimeResult");
				result.setIsOK(jsObject.getString("IsOK"));
				result.setMsg(jsObject.getString("Msg"));
				result.setG1(jsObject.getString("G1"));
				result.setG2(jsObject.getString("G2"));
				result.setG3(jsObject.getString("G3"));
				result.setTtlOtTime(jsObject.getString("TTL_OTTIME"));
				result.setTtlLeave(jsObject.getString("TTL_LEAVE"));
				OverTimeRecord mRecord = new OverTimeRecord();
				// org.json's getString renders a JSON null as the text null, so this guard keeps
				// the record only when all six tested fields carry real values; WORK_DATE is not
				// part of the test. If any of the six reads as null, records is set to null
				// instead of an empty list.
				if (!jsObject.getString("END_TIME").equals("null")
						&& !jsObject.getString("OT_REASON").equals("null")
						&& !jsObject.getString("OT_STATUS").equals("null")
						&& !jsObject.getString("OT_TYPE").equals("null")
						&& !jsObject.getString("START_TIME").equals("null")
						&& !jsObject.getString("OT_HOURS").equals("null")) {
					mRecord.setEndTime(jsObject.getString("END_TIME"));
					mRecord.setOtHours(jsObject.getString("OT_HOURS"));
					mRecord.setOtReason(jsObject.getString("OT_REASON"));
					mRecord.setOtStatus(jsObject.getString("OT_STATUS"));
					mRecord.setOtType(jsObject.getString("OT_TYPE"));
					mRecord.setStartTime(jsObject.getString("START_TIME"));
					mRecord.setWorkDate(jsObject.getString("WORK_DATE"));
					records.add(mRecord);
					result.setRecords(records);
				} else {
					result.setRecords(null);
				}

				System.out.println(jsObject.getString("OT_STATUS").equals("null"));

			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			result = null;
		}
		return result;
	}

	/**
	 * Reads the month's leave totals and records from GetLeaveByMResult, and a null reply returns
	 * null. Each LeaveRecord element is copied in order, and an empty array yields a null record
	 * list. A JSON error keeps the totals read so far. If the error strikes inside the loop, no
	 * record list is set at all, since setLeaveRecords runs only after the loop completes.
	 */
	public LeaveRecordsBean getLeaveByMonth(String url) {
		LeaveRecordsBean leaveResult = new LeaveRecordsBean();
		List<LeaveRecord> records = new ArrayList<LeaveRecord>();
		String json = requestData(url);
		if (json != null) {
			try {
				JSONObject mJO = new JSONObject(json);
				JSONObject mSubJO = mJO.getJSONObject("GetLeaveByMResult");
				leaveResult.setIsOK(mSubJO.getString("IsOK"));
				leaveResult.setMsg(mSubJO.getString("Msg"));
				leaveResult.setLeaveTotalHours(mSubJO.getString("LEAVE_THOURS"));
				leaveResult.setTxTotalHours(mSubJO.getString("TX_THOURS"));
				JSONArray recordsJsonArray = mSubJO
						.getJSONArray("LeaveRecord");
				if (recordsJsonArray != null && recordsJsonArray.length() > 0) {
					for (int i = 0; i < recordsJsonArray.length(); i++) {
						LeaveRecord leaveRecord = new LeaveRecord();
						JSONObject jsonObject = recordsJsonArray
								.getJSONObject(i);
						leaveRecord.setLeaveType(jsonObject.getString("Leave_Type"));
						leaveRecord.setLeaveHours(jsonObject.getString("Leave_Hours"));
						leaveRecord.setStartTime(jsonObject.getString("Start_Time"));
						leaveRecord.setEndTime(jsonObject.getString("End_Time"));
						leaveRecord.setFormStatus(jsonObject.getString("Form_Status"));
						leaveRecord.setLeaveReason(jsonObject.getString("Leave_Reason"));
						records.add(leaveRecord);
					}
					leaveResult.setLeaveRecords(records);
				} else {
					leaveResult.setLeaveRecords(null);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			leaveResult = null;
		}
		return leaveResult;
	}

	/**
	 * Returns null only for a null reply. The four hour figures are copied as strings from
	 * GetRestInfoResult without numeric checks, and a parse error leaves the later ones unset.
	 */
	public ApiResult getRestInfo(String url) {
		ApiResult result = null;
		String json = requestData(url);
		if (json != null) {
			result = new ApiResult();
			JSONObject mJo;
			try {
				mJo = new JSONObject(json);
				JSONObject mSubJO = mJo.getJSONObject("GetRestInfoResult");
				result.setIsOK(mSubJO.getString("IsOK"));
				result.setMsg(mSubJO.getString("Msg"));
				result.setLastRestHours(mSubJO.getString("LAST_REST_HOURS"));
				result.setLeaveHours(mSubJO.getString("LEAVE_HOURS"));
				result.setRemainHours(mSubJO.getString("REMAIN_HOURS"));
				result.setRestHours(mSubJO.getString("REST_HOURS"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Null only for a null reply; otherwise returns a CommonResult from GetApplyLeaveHoursResult
	 * that may lack fields if parsing fails.
	 */
	public CommonResult getApplyLeaveHours(String url) {
		CommonResult result = null;
		String json = requestData(url);
		if (json != null) {
			result = new CommonResult();
			try {
				JSONObject mJo = new JSONObject(json);
				JSONObject mSubJo = mJo
						.getJSONObject("GetApplyLeaveHoursResult");
				result.setIsOK(mSubJo.getString("IsOK"));
				result.setMsg(mSubJo.getString("Msg"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Same null and partial-fill rules as getApplyLeaveHours, reading CheckLeaveInfoResult.
	 */
	public CommonResult checkLeaveInfo(String url) {
		CommonResult result = null;
		String json = requestData(url);
		if (json != null) {
			result = new CommonResult();
			try {
				JSONObject mJO = new JSONObject(json);
				JSONObject mSubJO = mJO.getJSONObject("CheckLeaveInfoResult");
				result.setIsOK(mSubJO.getString("IsOK"));
				result.setMsg(mSubJO.getString("Msg"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Same null and partial-fill rules as getApplyLeaveHours, reading SubmitLeaveFormResult.
	 */
	public CommonResult submitLeaveForm(String url) {
		CommonResult result = null;
		String json = requestData(url);
		if (json != null) {
			result = new CommonResult();
			try {
				JSONObject mJO = new JSONObject(json);
				JSONObject mSubJO = mJO.getJSONObject("SubmitLeaveFormResult");
				result.setIsOK(mSubJO.getString("IsOK"));
				result.setMsg(mSubJO.getString("Msg"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * The leave codes, times and system hours are kept as raw text; as with getRestInfo, a null
	 * reply gives null and a parse error leaves the later fields unset.
	 */
	public DetailRecord getLeaveBaseInfo(String url) {
		DetailRecord result = null;
		String json = requestData(url);
		if (json != null) {
			result = new DetailRecord();
			try {
				JSONObject mJO = new JSONObject(json);
				JSONObject mSubJO = mJO.getJSONObject("GetLeaveBaseInfoResult");
				result.setIsOK(mSubJO.getString("IsOK"));
				result.setMsg(mSubJO.getString("Msg"));
				result.setHaeaCode(mSubJO.getString("HAEA_CODE"));
				result.setHaeaTimes(mSubJO.getString("HAEA_TIMES"));
				result.setSysHours(mSubJO.getString("SysHours"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Reads SubmitDimissionNewResult; the result is null only for a null reply.
	 */
	public CommonResult submitDimission(String url) {
		CommonResult result = null;
		String json = requestData(url);
		if (json != null) {
			result = new CommonResult();
			try {
				JSONObject mJO = new JSONObject(json);
				JSONObject mSubJO = mJO.getJSONObject("SubmitDimissionNewResult");
				result.setIsOK(mSubJO.getString("IsOK"));
				result.setMsg(mSubJO.getString("Msg"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Returns null for a null or empty reply. Unlike getDimissionTracking, the sign log list is
	 * set even when the array is empty, so a fully successful parse always gives a non-null list.
	 * An error in the header fields or the log array leaves it unset.
	 */
	public LeaveTrackingResult getLeaveTracking(String url){
		String json = requestData(url);
		LeaveTrackingResult leaveTrackingResult = null;
		if (!TextUtils.isEmpty(json)) {
			try {
				leaveTrackingResult = new LeaveTrackingResult();
				JSONObject jsonObject = new JSONObject(json);
				JSONObject mJsonObject = jsonObject.getJSONObject("LeaveFormTrackingResult");
				leaveTrackingResult.setIsOK(mJsonObject.getString("IsOK"));
				leaveTrackingResult.setMsg(mJsonObject.getString("Msg"));
				leaveTrackingResult.setFormCode(mJsonObject.getString("FormCode"));
				leaveTrackingResult.setFormStatus(mJsonObject.getString("FormStatus"));
				leaveTrackingResult.setLeaveType(mJsonObject.getString("LeaveType"));
				leaveTrackingResult.setStartTime(mJsonObject.getString("StartTime"));
				leaveTrackingResult.setEndTime(mJsonObject.getString("EndTime"));
				leaveTrackingResult.setLeaveHours(mJsonObject.getString("LeaveHours"));
				leaveTrackingResult.setDeputyName(mJsonObject.getString("DeputyName"));
				leaveTrackingResult.setLeaveReason(mJsonObject.getString("LeaveReason"));
				
				JSONArray leaveSignlogJsonArray = mJsonObject.getJSONArray("LeaveSignLog");
				List<LeaveSignLog> signLogs = new ArrayList<LeaveSignLog>();
				if (leaveSignlogJsonArray.length() != 0) {
				for (int i = 0; i < leaveSignlogJsonArray.length(); i++) {
					LeaveSignLog msg = new LeaveSignLog();
					JSONObject subJsonObject = leaveSignlogJsonArray.getJSONObject(i);
					msg.setRouteDesc(subJsonObject.getString("ROUTE_DESC"));
					msg.setOptTime(subJsonObject.getString("OPT_TIME"));
					msg.setRouteFlag(subJsonObject.getString("ROUTE_FLAG"));
					signLogs.add(msg);
				}
				}
				leaveTrackingResult.setSignLogs(signLogs);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return leaveTrackingResult;
	}

	/**
	 * Empty or null replies return null; otherwise returns a CommonResult from OptLeaveFormResult,
	 * possibly with unset fields.
	 */
	public CommonResult optLeaveForm(String url){
		CommonResult result = null;
		String json = requestData(url);
		if (!TextUtils.isEmpty(json)) {
			try {
				result = new CommonResult();
				JSONObject jsonObject = new JSONObject(json);
				JSONObject mJsonObject = jsonObject.getJSONObject("OptLeaveFormResult");
				result.setIsOK(mJsonObject.getString("IsOK"));
				result.setMsg(mJsonObject.getString("Msg"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * Returns null only for a null reply. The sign log and dimission info arrays are read only
	 * when IsOK is exactly the string 1; for any other value, only IsOK and Msg are set. An empty
	 * array of either kind is stored as null. Example: IsOK 1, two DimissionSignLog entries and an
	 * empty DimissionInfo give two sign logs and a null info list.
	 */
	public DimissionTrackingResult getDimissionTracking(String url){
		DimissionTrackingResult result = null;
		String json = requestData(url);
		if (json != null) {
			result = new DimissionTrackingResult();
			try {
				JSONObject jsonObject = new JSONObject(json);
				JSONObject jsonObject2 = jsonObject.getJSONObject("DimissionFormTrackingResult");
				result.setIsOK(jsonObject2.getString("IsOK"));
				result.setMsg(jsonObject2.getString("Msg"));
				if (jsonObject2.getString("IsOK").equals("1")) {
					JSONArray signLogJA = jsonObject2.getJSONArray("DimissionSignLog");
					List<DimissionSignLog> signLogs = new ArrayList<DimissionSignLog>();
					if (signLogJA != null && signLogJA.length() > 0) {
						for (int i = 0; i < signLogJA.length(); i++) {
							JSONObject jsonObject3 = signLogJA.getJSONObject(i);
							DimissionSignLog signLog = new DimissionSignLog();
							signLog.setOptTime(jsonObject3.getString("OPT_TIME"));
							signLog.setRouteDesc(jsonObject3.getString("ROUTE_DESC"));
							signLog.setRouteFlag(jsonObject3.getString("ROUTE_FLAG"));
							signLog.setFormCode(jsonObject3.getString("FORM_CODE"));
							signLog.setFormStatus(jsonObject3.getString("FORM_STATUS"));
							signLogs.add(signLog);
						}
						result.setSignLogs(signLogs);
					}else{
						result.setSignLogs(null);
					}
					// A missing DimissionInfo key throws after the sign logs are already stored,
					// so the result keeps its logs but gets no info list.
					JSONArray dimissionInfoJSA = jsonObject2.getJSONArray("DimissionInfo");
					List<DimissionInfo> dimissionInfos = new ArrayList<DimissionInfo>();
					if (dimissionInfoJSA != null && dimissionInfoJSA.length() > 0) {
						for (int i = 0; i < dimissionInfoJSA.length(); i++) {
							JSONObject jsonObject3 = dimissionInfoJSA.getJSONObject(i);
							DimissionInfo info = new DimissionInfo();
							info.setDimissionExplain(jsonObject3.getString("DIMISSION_EXPLAIN"));
							info.setDimissionReason(jsonObject3.getString("DIMISSION_REASON"));
							info.setDimissionReason2(jsonObject3.getString("DIMISSION_REASON2"));
							info.setDimissionReason3(jsonObject3.getString("DIMISSION_REASON3"));
							info.setDimissionSuggest(jsonObject3.getString("DIMISSION_SUGGEST"));
							info.setDimissionType(jsonObject3.getString("DIMISSION_TYPE"));
							info.setEmpName(jsonObject3.getString("EMP_NAME"));
							info.setIsCity(jsonObject3.getString("IS_CITY"));
							info.setMobileTel(jsonObject3.getString("MOBILE_TEL"));
							info.setSinceWay(jsonObject3.getString("SINCE_WAY"));
							info.setTakeWork(jsonObject3.getString("TAKE_WORK"));
							info.setInsuranceChangeInfo(jsonObject3.getString("INSURANCE_CHANGE_INFO"));
							dimissionInfos.add(info);
						}
						result.setDimissionInfos(dimissionInfos);
					}else{
						result.setDimissionInfos(null);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Returns null for a null or empty reply. Otherwise it starts from an empty list, which is
	 * what the caller gets if the reply is not JSON or lacks LoginByKouLingResult. When the array
	 * is found, parseSalaryList's list replaces it and may omit malformed elements.
	 */
	public List<ProfileResult> loginByKouLing(String url){
		List<ProfileResult> results = null;
		String json = requestData(url);
		if (json != null && !"".equals(json)) {
			results = new ArrayList<ProfileResult>();
			try {
				JSONObject jsonObject = new JSONObject(json);
				JSONArray array = jsonObject.getJSONArray("LoginByKouLingResult");
				results = parseSalaryList(array);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return results;
	}
	
	/**
	 * Returns a local file path for the member's head icon, downloading it on first use. The cache
	 * path is the storage path plus /Iportal/.headicon/ and memberId with .png, so memberId E01
	 * gives a file named E01.png there. The download URL is picInfoUrl with memberId appended. An
	 * empty memberId or any exception returns null; otherwise the result is whatever
	 * BitmapUtils.saveBitmapAsPng returns.
	 */
	public String getHeadIcon(String memberId) {
		try {
			if (!TextUtils.isEmpty(memberId)) {
				String path = DataCleaner.getStoragePath();
				final String url = new StringBuilder().append(path)
						.append("/Iportal/.headicon/").append(memberId)
						.append(".png").toString();
				File file = new File(url);
				// An existing file is returned without contacting the server, so this method never
				// replaces a cached icon.
				if (file.exists()) {
					return url;
				} else {
					String httpURl = new StringBuilder()
							.append(ApiUrls.picInfoUrl).append(memberId)
							.toString();
					HttpRequester requester = new HttpRequester();
					Bitmap bitmap = requester.requestBitmap(httpURl);
					return BitmapUtils.saveBitmapAsPng(bitmap, url);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Besides IsOK and Msg it reads NextAction. A reply lacking NextAction still returns IsOK and
	 * Msg set, and a null reply returns null.
	 */
	public CommonResult insertMessage(String url){
		CommonResult result = null;
		String json = requestData(url);
		if (json != null) {
			result = new CommonResult();
			try {
				JSONObject object = new JSONObject(json);
				JSONObject object2 = object.getJSONObject("InsertMessageCOMResult");
				result.setIsOK(object2.getString("IsOK"));
				result.setMsg(object2.getString("Msg"));
				result.setNextAction(object2.getString("NextAction"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * Returns null for a null reply. IsOK, Msg and the item list are all set only after the whole
	 * MessageInfo array is parsed, so any JSON error leaves the returned MyMessageInfo with no
	 * fields set. A successful parse always gives a non-null, possibly empty item list.
	 */
	public MyMessageInfo getMyMessages(String url){
		MyMessageInfo messageInfo = null;
		String json = requestData(url);
		if (json != null) {
			messageInfo = new MyMessageInfo();
			try {
				JSONObject jo = new JSONObject(json);
				JSONObject mo = jo.getJSONObject("GetMyMessageInfoCOMResult");
				String isOK = mo.getString("IsOK");
				String msg = mo.getString("Msg");
				JSONArray msgJA = mo.getJSONArray("MessageInfo");
				List<MessageItem> msgItems = new ArrayList<MessageItem>();
				if (msgJA.length() != 0) {
				for (int i = 0; i < msgJA.length(); i++) {
					MessageItem mi = new MessageItem();
					JSONObject jso = msgJA.getJSONObject(i);
					mi.setAnswer(jso.getString("ANSWER"));
					mi.setAnswerDate(jso.getString("ANSWER_DATE"));
					mi.setContent(jso.getString("CONTENT"));
					mi.setQuestionDate(jso.getString("QUESTION_DATE"));
					mi.setStatus(jso.getString("STATUS"));
					mi.setSubject(jso.getString("SUBJECT"));
					msgItems.add(mi);
				}
				}
				messageInfo.setIsOK(isOK);
				messageInfo.setMsg(msg);
				messageInfo.setMessageItems(msgItems);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return messageInfo;
	}
	
	/**
	 * Reads CheckUpdateEmpInfoResult. The result is null only for a null reply; otherwise it is a
	 * CommonResult that may lack fields if parsing fails.
	 */
	public CommonResult checkUpdateEmpInfo(String url){
		CommonResult result = null;
		String json = requestData(url);
		if (json != null) {
			result = new CommonResult();
			try {
				JSONObject jsonObject = new JSONObject(json);
				JSONObject object = jsonObject.getJSONObject("CheckUpdateEmpInfoResult");
				result.setIsOK(object.getString("IsOK"));
				result.setMsg(object.getString("Msg"));
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
}
