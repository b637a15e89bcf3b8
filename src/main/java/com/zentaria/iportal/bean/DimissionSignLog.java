package com.zentaria.iportal.bean;

/**
 * One step of a resignation form's sign log: the form's number and status, the step's description
 * (ROUTE_DESC), its time (OPT_TIME) and its flag (ROUTE_FLAG: 1, 2, 0 or -1, which sets the colour
 * the step is shown in).
 */
public class DimissionSignLog {

	private String formCode;
	private String formStatus;
	private String routeDesc;
	private String optTime;
	private String routeFlag;

	public String getFormNo() {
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

	public String getTitle() {
		return routeDesc;
	}

	public void setRouteDesc(String routeDesc) {
		this.routeDesc = routeDesc;
	}

	public String getContent() {
		return optTime;
	}

	public void setOptTime(String optTime) {
		this.optTime = optTime;
	}

	public String getStatus() {
		return routeFlag;
	}

	public void setRouteFlag(String routeFlag) {
		this.routeFlag = routeFlag;
	}
}
