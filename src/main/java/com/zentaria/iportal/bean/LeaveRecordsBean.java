package com.zentaria.iportal.bean;

import java.util.List;

/**
 * One month's leave of the GLM call (PortalApi.getLeaveByMonth): the month's leave hours
 * (LEAVE_THOURS), its time-off-in-lieu hours (TX_THOURS) and the records. getCode and getMsg give
 * IsOK and Msg.
 */
public class LeaveRecordsBean extends CommonResult {

	private String leaveTotalHours;
	private String txTotalHours;
	/** Null when the month has no records. */
	private List<LeaveRecord> leaveRecords;

	public String getLeaveTotalHours() {
		return leaveTotalHours;
	}

	public void setLeaveTotalHours(String leaveTotalHours) {
		this.leaveTotalHours = leaveTotalHours;
	}

	public String getTxTotalHours() {
		return txTotalHours;
	}

	public void setTxTotalHours(String txTotalHours) {
		this.txTotalHours = txTotalHours;
	}

	public List<LeaveRecord> getLeaveList() {
		return leaveRecords;
	}

	public void setLeaveRecords(List<LeaveRecord> leaveRecords) {
		this.leaveRecords = leaveRecords;
	}
}
