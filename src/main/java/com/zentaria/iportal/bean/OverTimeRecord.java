/*
 * Carries one overtime record as strings, stored by setters named after the reply's fields and
 * read by shorter getters, so setOtType feeds getType and setOtHours feeds getHours.
 */
package com.zentaria.iportal.bean;

/**
 * One overtime record of the GOT call: its type, hours, status, start and end time and reason.
 */
public class OverTimeRecord {

	private String otType;
	/**
	 * Hours stay as text; nothing here parses them.
	 */
	private String otHours;
	private String otStatus;
	private String otReason;
	/**
	 * Start and end times are read back unchanged by getStartTime and getEndTime; no order between
	 * them is checked.
	 */
	private String startTime;
	private String endTime;
	private String workDate;

	public String getType() {
		return otType;
	}

	public void setOtType(String otType) {
		this.otType = otType;
	}

	public String getHours() {
		return otHours;
	}

	public void setOtHours(String otHours) {
		this.otHours = otHours;
	}

	public String getStatus() {
		return otStatus;
	}

	public void setOtStatus(String otStatus) {
		this.otStatus = otStatus;
	}

	public String getReason() {
		return otReason;
	}

	public void setOtReason(String otReason) {
		this.otReason = otReason;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setWorkDate(String workDate) {
		this.workDate = workDate;
	}
}
