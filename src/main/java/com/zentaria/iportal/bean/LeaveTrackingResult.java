/*
 * Adds one leave form's fields and its approval steps to the base result; each value is stored by
 * its setter and returned as is, with no parsing, checking or copying.
 */
package com.zentaria.iportal.bean;

import java.util.List;

/**
 * One leave form of the LFT call (PortalApi.getLeaveTracking): its code, status, type, start and
 * end time, hours, deputy and reason, and its sign log (an empty list when it has none).
 */
public class LeaveTrackingResult extends CommonResult {

	private String formCode;
	private String formStatus;
	private String leaveType;
	private String startTime;
	private String endTime;
	/**
	 * Hours are held as the text the reply gave, not as a number.
	 */
	private String leaveHours;
	private String deputyName;
	private String leaveReason;
	/**
	 * The getter returns the very list the setter received, so a caller that edits it changes this
	 * result's sign log too; each entry is one LeaveSignLog step.
	 */
	private List<LeaveSignLog> signLogs;

	public String getFormCode() {
		return formCode;
	}

	public void setFormCode(String formCode) {
		this.formCode = formCode;
	}

	public String getFormStatus() {
		return formStatus;
	}

	public void setFormStatus(String formStatus) {
		this.formStatus = formStatus;
	}

	public String getLeaveType() {
		return leaveType;
	}

	public void setLeaveType(String leaveType) {
		this.leaveType = leaveType;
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

	public String getLeaveHours() {
		return leaveHours;
	}

	public void setLeaveHours(String leaveHours) {
		this.leaveHours = leaveHours;
	}

	public void setDeputyName(String deputyName) {
		this.deputyName = deputyName;
	}

	public String getLeaveReason() {
		return leaveReason;
	}

	public void setLeaveReason(String leaveReason) {
		this.leaveReason = leaveReason;
	}

	public List<LeaveSignLog> getSignLogs() {
		return signLogs;
	}

	public void setSignLogs(List<LeaveSignLog> signLogs) {
		this.signLogs = signLogs;
	}
}
