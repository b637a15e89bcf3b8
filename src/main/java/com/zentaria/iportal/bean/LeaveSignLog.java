package com.zentaria.iportal.bean;

/**
 * One step of a leave form's sign log: its description (ROUTE_DESC), time (OPT_TIME) and flag
 * (ROUTE_FLAG: 1, 2, 0 or -1, which sets the colour the step is shown in).
 */
public class LeaveSignLog {

	private String routeDesc;
	private String optTime;
	private String routeFlag;

	public String getRouteDesc() {
		return routeDesc;
	}

	public void setRouteDesc(String routeDesc) {
		this.routeDesc = routeDesc;
	}

	public String getOptTime() {
		return optTime;
	}

	public void setOptTime(String optTime) {
		this.optTime = optTime;
	}

	public String getRouteFlag() {
		return routeFlag;
	}

	public void setRouteFlag(String routeFlag) {
		this.routeFlag = routeFlag;
	}
}
