package com.zentaria.iportal.bean;

import java.util.List;

/**
 * The resignation form of the DFT call (PortalApi.getDimissionTracking): its sign log, one entry a
 * step of the timeline, and its details. Both lists stay null unless IsOK is "1", and an empty
 * list is stored as null. getCode and getMsg give IsOK and Msg.
 */
public class DimissionTrackingResult extends CommonResult {

	private List<DimissionSignLog> signLogs;
	private List<DimissionInfo> dimissionInfos;

	public List<DimissionSignLog> getSignLogList() {
		return signLogs;
	}

	public void setSignLogs(List<DimissionSignLog> signLogs) {
		this.signLogs = signLogs;
	}

	public List<DimissionInfo> getDetailList() {
		return dimissionInfos;
	}

	public void setDimissionInfos(List<DimissionInfo> dimissionInfos) {
		this.dimissionInfos = dimissionInfos;
	}
}
