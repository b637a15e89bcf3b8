/*
 * Builds the request URL templates for the portal's web services once, when the class is first
 * loaded. A base URL read from JniManager is extended into one root per service path. Each public
 * constant then appends an operation code and a query string to one of those roots. Most query
 * strings start with the same fixed s1, s2 and s3 values, followed by %s placeholders in
 * java.util.Formatter syntax that are filled by position, and many end with a fixed trailing
 * parameter. Static fields initialise in textual order, so the JniManager field must stay above
 * baseUrl, and each root must stay above the constants that use it.
 */
package com.zentaria.iportal.util;

import com.zentaria.iportal.jni.JniManager;

public class ApiUrls {
	/**
	 * Fetched when the class loads, so the singleton must be able to supply the base URL at that
	 * moment; nothing here reads it again.
	 */
	static JniManager jniManager = JniManager.getInstance();
	
	/**
	 * Read exactly once, so every constant below embeds the value returned at class load. If the
	 * result is null, String.valueOf turns it into the text "null", which then prefixes every URL.
	 */
	private static final String baseUrl = jniManager.getCommonUrl();

	/**
	 * Root for the eight templates from checkLoginUrl through changePasswordUrl.
	 */
	private static final String accountServiceUrl = new StringBuilder(String.valueOf(baseUrl)).append("iPortalYFS/APPAccount.svc/").toString();

	private static final String dimissionFormServiceUrl = new StringBuilder(String.valueOf(baseUrl))
			.append("iPortalYFS/Workflow/DimissionFormWS.svc/").toString();

	/**
	 * Root for most of the later operations, from getEmpBaseInfoUrl through getDeviceLockUrl.
	 */
	private static final String appFrameServiceUrl = new StringBuilder(String.valueOf(baseUrl)).append("iPortalYFS/APPFrame.svc/").toString();

	private static final String leaveFormServiceUrl = new StringBuilder(String.valueOf(baseUrl)).append("iPortalYFS/Workflow/LeaveFormNew.svc/").toString();

	private static final String selfQueryServiceUrl = new StringBuilder(String.valueOf(baseUrl)).append("iPortalYFS/Workflow/SelfQuery.svc/").toString();

	private static final String salaryServiceUrl = new StringBuilder(String.valueOf(baseUrl)).append("iPortalYFS/Salary/SalaryService.svc/").toString();

	private static final String commonWsServiceUrl = new StringBuilder(String.valueOf(baseUrl)).append("iPortalYFS/Workflow/CommonWS.svc/").toString();

	/**
	 * Bare portal root, used by the two page addresses that are not under a .svc service.
	 */
	private static final String portalYfsUrl = new StringBuilder(String.valueOf(baseUrl)).append("iPortalYFS/").toString();

	/**
	 * Takes five arguments, which fill s4 to s8 in order; s9 is fixed. For example, formatting
	 * with a, b, c, d and e yields ...&s4=a&s5=b&s6=c&s7=d&s8=e&s9=2. Nothing here encodes the
	 * values, so an argument containing & or = would change the query's structure.
	 */
	public static final String checkLoginUrl = new StringBuilder(accountServiceUrl).append("CKLCOM").append("?s1=")
			.append("2").append("&s2=").append("COMFRAME").append("&s3=").append("APP_SECRET_KEY")
			.append("&s4=%s").append("&s5=%s").append("&s6=%s").append("&s7=%s").append("&s8=%s").append("&s9=")
			.append("2").toString();

	public static final String autoLoginCheckUrl = new StringBuilder(accountServiceUrl).append("ALCCOM").append("?s1=")
			.append("2").append("&s2=").append("COMFRAME").append("&s3=").append("APP_SECRET_KEY")
			.append("&s4=%s").append("&s5=").append("2").toString();

	/**
	 * The placeholders are not contiguous. s4 to s6 come first, s7 is fixed, and then s8 to s11
	 * follow, so seven arguments are expected and the fourth one lands in s8.
	 */
	public static final String setPasswordUrl = new StringBuilder(accountServiceUrl).append("CFNPWCOM").append("?s1=")
			.append("2").append("&s2=").append("COMFRAME").append("&s3=").append("APP_SECRET_KEY")
			.append("&s4=%s").append("&s5=%s").append("&s6=%s").append("&s7=").append("2")
			.append("&s8=%s").append("&s9=%s").append("&s10=%s").append("&s11=%s").toString();

	/**
	 * One placeholder, s4, followed by a fixed s5; several of the frame operations below have the
	 * same shape.
	 */
	public static final String checkMobileTypeUrl = new StringBuilder(accountServiceUrl).append("CMTCOM").append("?s1=")
			.append("2").append("&s2=").append("COMFRAME").append("&s3=").append("APP_SECRET_KEY")
			.append("&s4=%s").append("&s5=").append("2").toString();

	public static final String getOtpUrl = new StringBuilder(accountServiceUrl).append("GOTPCOM").append("?s1=")
			.append("2").append("&s2=").append("COMFRAME").append("&s3=").append("APP_SECRET_KEY")
			.append("&s4=%s").append("&s5=").append("2").toString();

	/**
	 * Four arguments for s4 to s7, then the fixed s8.
	 */
	public static final String updatePswStatusUrl = new StringBuilder(accountServiceUrl).append("UPSCOM").append("?s1=")
			.append("2").append("&s2=").append("COMFRAME").append("&s3=").append("APP_SECRET_KEY")
			.append("&s4=%s").append("&s5=%s").append("&s6=%s").append("&s7=%s").append("&s8=").append("2")
			.toString();

	/**
	 * As in setPasswordUrl, the fixed s7 splits the placeholders: three arguments fill s4 to s6
	 * and the next three fill s8 to s10, six in all.
	 */
	public static final String setNewPasswordUrl = new StringBuilder(accountServiceUrl).append("SNPWDCOM").append("?s1=")
			.append("2").append("&s2=").append("COMFRAME").append("&s3=").append("APP_SECRET_KEY")
			.append("&s4=%s").append("&s5=%s").append("&s6=%s").append("&s7=").append("2")
			.append("&s8=%s").append("&s9=%s").append("&s10=%s").toString();

	/**
	 * Three arguments for s4 to s6; s7 is fixed.
	 */
	public static final String changePasswordUrl = new StringBuilder(accountServiceUrl).append("CPWDCOM").append("?s1=")
			.append("2").append("&s2=").append("COMFRAME").append("&s3=").append("APP_SECRET_KEY")
			.append("&s4=%s").append("&s5=%s").append("&s6=%s").append("&s7=").append("2").toString();

	/**
	 * Query-string form on the frame service; getEmpBaseInfoPathUrl at the end of the class
	 * carries one value as a path segment on the common service instead.
	 */
	public static final String getEmpBaseInfoUrl = new StringBuilder(appFrameServiceUrl).append("GEBICOM").append("?s1=")
			.append("2").append("&s2=").append("COMFRAME").append("&s3=").append("APP_SECRET_KEY")
			.append("&s4=%s").append("&s5=").append("2").toString();

	/**
	 * Unlike the account templates, this one has no fixed trailing parameter: it takes exactly two
	 * arguments, s4 and s5, as does getOverTimeUrl.
	 */
	public static final String getLeaveByMonthUrl = new StringBuilder(selfQueryServiceUrl).append("GLM").append("?s1=")
			.append("2").append("&s2=").append("COMFRAME").append("&s3=").append("APP_SECRET_KEY")
			.append("&s4=%s").append("&s5=%s").toString();

	public static final String getOverTimeUrl = new StringBuilder(selfQueryServiceUrl).append("GOT").append("?s1=")
			.append("2").append("&s2=").append("COMFRAME").append("&s3=").append("APP_SECRET_KEY")
			.append("&s4=%s").append("&s5=%s").toString();

	/**
	 * One argument, s4, with nothing after it.
	 */
	public static final String getRestInfoUrl = new StringBuilder(selfQueryServiceUrl).append("GRI").append("?s1=")
			.append("2").append("&s2=").append("COMFRAME").append("&s3=").append("APP_SECRET_KEY")
			.append("&s4=%s").toString();

	/**
	 * Three arguments, s4 to s6.
	 */
	public static final String checkLeaveInfoUrl = new StringBuilder(leaveFormServiceUrl).append("CLI").append("?s1=")
			.append("2").append("&s2=").append("COMFRAME").append("&s3=").append("APP_SECRET_KEY")
			.append("&s4=%s").append("&s5=%s").append("&s6=%s").toString();

	/**
	 * Five arguments, s4 to s8.
	 */
	public static final String getLeaveBalanceUrl = new StringBuilder(leaveFormServiceUrl).append("GLBI").append("?s1=")
			.append("2").append("&s2=").append("COMFRAME").append("&s3=").append("APP_SECRET_KEY")
			.append("&s4=%s").append("&s5=%s").append("&s6=%s").append("&s7=%s").append("&s8=%s").toString();

	/**
	 * Seven arguments, s4 to s10.
	 */
	public static final String getApplyLeaveHoursUrl = new StringBuilder(leaveFormServiceUrl).append("GALH").append("?s1=")
			.append("2").append("&s2=").append("COMFRAME").append("&s3=").append("APP_SECRET_KEY")
			.append("&s4=%s").append("&s5=%s").append("&s6=%s").append("&s7=%s").append("&s8=%s").append("&s9=%s")
			.append("&s10=%s").toString();

	/**
	 * Eleven arguments, s4 to s14, with no fixed parameter after them. A misplaced argument shifts
	 * every later field.
	 */
	public static final String submitLeaveFormUrl = new StringBuilder(leaveFormServiceUrl).append("SLFP").append("?s1=")
			.append("2").append("&s2=").append("COMFRAME").append("&s3=").append("APP_SECRET_KEY")
			.append("&s4=%s").append("&s5=%s").append("&s6=%s").append("&s7=%s").append("&s8=%s").append("&s9=%s")
			.append("&s10=%s").append("&s11=%s").append("&s12=%s").append("&s13=%s").append("&s14=%s").toString();

	/**
	 * Fourteen arguments, s4 to s17. With too few arguments, String.format throws
	 * MissingFormatArgumentException instead of leaving a field empty.
	 */
	public static final String submitDimissionUrl = new StringBuilder(dimissionFormServiceUrl).append("SDFN").append("?s1=")
			.append("2").append("&s2=").append("COMFRAME").append("&s3=").append("APP_SECRET_KEY")
			.append("&s4=%s").append("&s5=%s").append("&s6=%s").append("&s7=%s").append("&s8=%s").append("&s9=%s")
			.append("&s10=%s").append("&s11=%s").append("&s12=%s").append("&s13=%s").append("&s14=%s").append("&s15=%s")
			.append("&s16=%s").append("&s17=%s").toString();

	/**
	 * The operation code and "?s1=" are appended as one literal, which gives the same text as the
	 * separate appends used elsewhere. Four arguments, s4 to s7.
	 */
	public static final String leaveFormTrackingUrl = new StringBuilder(leaveFormServiceUrl).append("LFT?s1=")
			.append("2").append("&s2=").append("COMFRAME").append("&s3=").append("APP_SECRET_KEY")
			.append("&s4=%s").append("&s5=%s").append("&s6=%s").append("&s7=%s").toString();

	/**
	 * Five arguments, s4 to s8.
	 */
	public static final String optLeaveFormUrl = new StringBuilder(leaveFormServiceUrl).append("OLF?s1=")
			.append("2").append("&s2=").append("COMFRAME").append("&s3=").append("APP_SECRET_KEY")
			.append("&s4=%s").append("&s5=%s").append("&s6=%s").append("&s7=%s").append("&s8=%s").toString();

	/**
	 * One argument, s4.
	 */
	public static final String dimissionFormTrackingUrl = new StringBuilder(dimissionFormServiceUrl).append("DFT?s1=")
			.append("2").append("&s2=").append("COMFRAME").append("&s3=").append("APP_SECRET_KEY")
			.append("&s4=%s").toString();

	/**
	 * All four parameters, s1 to s4, are placeholders and no fixed values are supplied, so the
	 * caller provides every field.
	 */
	public static final String salaryFormUrl = new StringBuilder(salaryServiceUrl).append("F?s1=%s").append("&s2=%s").append("&s3=%s")
			.append("&s4=%s").toString();

	public static final String getAnnouncementUrl = new StringBuilder(appFrameServiceUrl).append("GANSCOM").append("?s1=")
			.append("2").append("&s2=").append("COMFRAME").append("&s3=").append("APP_SECRET_KEY")
			.append("&s4=%s").append("&s5=").append("2").toString();

	/**
	 * Has no placeholder and ends with the query key, so the user number is concatenated onto the
	 * end rather than formatted in.
	 */
	public static final String picInfoUrl = new StringBuilder(portalYfsUrl).append("common/GetPicInfo.aspx").append("?userno=")
			.toString();

	/**
	 * No placeholders: s4 and s5 are fixed, with s5 set to Android, so the string is complete as
	 * built.
	 */
	public static final String getVersionInfoUrl = new StringBuilder(appFrameServiceUrl).append("GVICOM").append("?s1=")
			.append("2").append("&s2=").append("COMFRAME").append("&s3=").append("APP_SECRET_KEY")
			.append("&s4=").append("2").append("&s5=Android").toString();

	public static final String getCareInfoUrl = new StringBuilder(appFrameServiceUrl).append("GCICOM").append("?s1=")
			.append("2").append("&s2=").append("COMFRAME").append("&s3=").append("APP_SECRET_KEY")
			.append("&s4=%s").append("&s5=").append("2").toString();

	/**
	 * Four arguments, s4 to s7, then the fixed s8.
	 */
	public static final String insertMessageUrl = new StringBuilder(appFrameServiceUrl).append("IMCOM").append("?s1=")
			.append("2").append("&s2=").append("COMFRAME").append("&s3=").append("APP_SECRET_KEY")
			.append("&s4=%s").append("&s5=%s").append("&s6=%s").append("&s7=%s").append("&s8=").append("2")
			.toString();

	/**
	 * No placeholders; s4 is fixed.
	 */
	public static final String getMessageTypeUrl = new StringBuilder(appFrameServiceUrl).append("GMTCOM").append("?s1=")
			.append("2").append("&s2=").append("COMFRAME").append("&s3=").append("APP_SECRET_KEY")
			.append("&s4=").append("2").toString();

	/**
	 * Two arguments, s4 and s5, then the fixed s6.
	 */
	public static final String logoutUrl = new StringBuilder(appFrameServiceUrl).append("LOCOM").append("?s1=")
			.append("2").append("&s2=").append("COMFRAME").append("&s3=").append("APP_SECRET_KEY")
			.append("&s4=%s").append("&s5=%s").append("&s6=").append("2").toString();

	public static final String getMyMessagesUrl = new StringBuilder(appFrameServiceUrl).append("GMMCOM").append("?s1=")
			.append("2").append("&s2=").append("COMFRAME").append("&s3=").append("APP_SECRET_KEY")
			.append("&s4=%s").append("&s5=").append("2").toString();

	/**
	 * Ten arguments, s4 to s13, then the fixed s14.
	 */
	public static final String checkUpdateEmpInfoUrl = new StringBuilder(appFrameServiceUrl).append("CUEICOM").append("?s1=")
			.append("2").append("&s2=").append("COMFRAME").append("&s3=").append("APP_SECRET_KEY")
			.append("&s4=%s").append("&s5=%s").append("&s6=%s").append("&s7=%s").append("&s8=%s").append("&s9=%s")
			.append("&s10=%s").append("&s11=%s").append("&s12=%s").append("&s13=%s").append("&s14=")
			.append("2").toString();

	/**
	 * Twelve arguments, s4 to s15, then the fixed s16.
	 */
	public static final String updateUserInfoUrl = new StringBuilder(appFrameServiceUrl).append("UEINCOM").append("?s1=")
			.append("2").append("&s2=").append("COMFRAME").append("&s3=").append("APP_SECRET_KEY")
			.append("&s4=%s").append("&s5=%s").append("&s6=%s").append("&s7=%s").append("&s8=%s").append("&s9=%s")
			.append("&s10=%s").append("&s11=%s").append("&s12=%s").append("&s13=%s").append("&s14=%s").append("&s15=%s")
			.append("&s16=").append("2").toString();

	public static final String aboutUrl = new StringBuilder(portalYfsUrl).append("message/about.aspx").toString();

	/**
	 * The operation code and "?s1=" are appended together. One argument fills s4, then s5 is
	 * fixed.
	 */
	public static final String getBannerListUrl = new StringBuilder(appFrameServiceUrl).append("GBLCOM?s1=")
			.append("2").append("&s2=").append("COMFRAME").append("&s3=").append("APP_SECRET_KEY")
			.append("&s4=%s").append("&s5=").append("2").toString();

	public static final String getDeviceLockUrl = new StringBuilder(appFrameServiceUrl).append("GDLCOM").append("?s1=")
			.append("2").append("&s2=").append("COMFRAME").append("&s3=").append("APP_SECRET_KEY")
			.append("&s4=%s").append("&s5=").append("2").toString();

	/**
	 * Carries its values as path segments rather than query parameters: the fixed segments follow
	 * GEBI/ and the single argument becomes the last segment, so an argument containing a slash
	 * would add a segment.
	 */
	public static final String getEmpBaseInfoPathUrl = new StringBuilder(commonWsServiceUrl).append("GEBI/").append("2")
			.append("/").append("COMFRAME").append("/").append("APP_SECRET_KEY").append("/%s").toString();

}
