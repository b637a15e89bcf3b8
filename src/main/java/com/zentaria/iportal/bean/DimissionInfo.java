/*
 * Holds one resignation form's fields as strings, each filled by a setter named after the form's
 * field and read back by a getter with a display name, so setEmpName feeds getUserName and
 * setMobileTel feeds getPhone. No field is checked or converted, and a value never set reads back
 * as null.
 */
package com.zentaria.iportal.bean;

import java.io.Serializable;

/**
 * The details of a resignation form (DFT call). Serializable, because the trace screen hands the
 * list of them to the detail screen through an intent.
 */
public class DimissionInfo implements Serializable {

	/**
	 * Kept at 1, so Java serialization treats edited versions of this class as compatible: a field
	 * added later reads as its default and a field removed is dropped, instead of the read
	 * failing.
	 */
	private static final long serialVersionUID = 1L;

	private String empName;
	private String mobileTel;
	private String takeWork;
	private String dimissionType;
	private String dimissionReason;
	private String dimissionReason2;
	private String dimissionReason3;
	private String dimissionExplain;
	private String sinceWay;
	private String insuranceChangeInfo;
	private String isCity;
	private String dimissionSuggest;

	/**
	 * Returns the value stored by setEmpName.
	 */
	public String getUserName() {
		return empName;
	}

	public void setEmpName(String empName) {
		this.empName = empName;
	}

	public String getPhone() {
		return mobileTel;
	}

	public void setMobileTel(String mobileTel) {
		this.mobileTel = mobileTel;
	}

	public String getWork() {
		return takeWork;
	}

	public void setTakeWork(String takeWork) {
		this.takeWork = takeWork;
	}

	/**
	 * Returns the value stored by setDimissionType.
	 */
	public String getLeaveType() {
		return dimissionType;
	}

	public void setDimissionType(String dimissionType) {
		this.dimissionType = dimissionType;
	}

	/**
	 * The three reasons are kept apart: setDimissionReason feeds getReason1, and the numbered
	 * setters feed getReason2 and getReason3.
	 */
	public String getReason1() {
		return dimissionReason;
	}

	public void setDimissionReason(String dimissionReason) {
		this.dimissionReason = dimissionReason;
	}

	public String getReason2() {
		return dimissionReason2;
	}

	public void setDimissionReason2(String dimissionReason2) {
		this.dimissionReason2 = dimissionReason2;
	}

	public String getReason3() {
		return dimissionReason3;
	}

	public void setDimissionReason3(String dimissionReason3) {
		this.dimissionReason3 = dimissionReason3;
	}

	/**
	 * Returns what setDimissionExplain stored; getSuggestion likewise returns the value from
	 * setDimissionSuggest.
	 */
	public String getExplain() {
		return dimissionExplain;
	}

	public void setDimissionExplain(String dimissionExplain) {
		this.dimissionExplain = dimissionExplain;
	}

	/** Where the employee goes after leaving (SINCE_WAY). */
	public String getToWhere() {
		return sinceWay;
	}

	public void setSinceWay(String sinceWay) {
		this.sinceWay = sinceWay;
	}

	/** The social-security transfer (INSURANCE_CHANGE_INFO). */
	public String getSocialSecurity() {
		return insuranceChangeInfo;
	}

	public void setInsuranceChangeInfo(String insuranceChangeInfo) {
		this.insuranceChangeInfo = insuranceChangeInfo;
	}

	/** The household registration (IS_CITY). */
	public String getHousehold() {
		return isCity;
	}

	public void setIsCity(String isCity) {
		this.isCity = isCity;
	}

	public String getSuggestion() {
		return dimissionSuggest;
	}

	public void setDimissionSuggest(String dimissionSuggest) {
		this.dimissionSuggest = dimissionSuggest;
	}
}
