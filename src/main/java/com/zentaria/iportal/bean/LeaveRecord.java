/*
 * Carries one leave record as six strings, each stored by its setter and returned unchanged by the
 * getter of the same name.
 */
package com.zentaria.iportal.bean;

/**
 * One leave record of the GLM call: type, hours, start and end time, form status and reason.
 */
public class LeaveRecord {

	private String leaveType;
	/**
	 * Hours stay as text; nothing here parses them, so a blank or non-numeric value passes through
	 * unchanged.
	 */
	private String leaveHours;
	private String startTime;
	private String endTime;
	/**
	 * Null until setFormStatus is called, as with every field here.
	 */
	private String formStatus;
	private String leaveReason;

	public String getLeaveType() {
		return leaveType;
	}

	public void setLeaveType(String leaveType) {
		this.leaveType = leaveType;
	}

	public String getLeaveHours() {
		return leaveHours;
	}

	public void setLeaveHours(String leaveHours) {
		this.leaveHours = leaveHours;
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

	public String getFormStatus() {
		return formStatus;
	}

	public void setFormStatus(String formStatus) {
		this.formStatus = formStatus;
	}

	public String getLeaveReason() {
		return leaveReason;
	}

	public void setLeaveReason(String leaveReason) {
		this.leaveReason = leaveReason;
	}
}
