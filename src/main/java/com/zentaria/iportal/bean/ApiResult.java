package com.zentaria.iportal.bean;

/**
 * Annual leave figures of the GRI call (PortalApi.getRestInfo): last year's carried-over hours,
 * this year's hours, the hours used and the hours remaining.
 */
public class ApiResult extends CommonResult {

	private String lastRestHours;
	private String restHours;
	private String leaveHours;
	private String remainHours;

	public String getLastRestHours() {
		return lastRestHours;
	}

	public void setLastRestHours(String lastRestHours) {
		this.lastRestHours = lastRestHours;
	}

	public String getRestHours() {
		return restHours;
	}

	public void setRestHours(String restHours) {
		this.restHours = restHours;
	}

	public String getLeaveHours() {
		return leaveHours;
	}

	public void setLeaveHours(String leaveHours) {
		this.leaveHours = leaveHours;
	}

	public String getRemainHours() {
		return remainHours;
	}

	public void setRemainHours(String remainHours) {
		this.remainHours = remainHours;
	}
}
