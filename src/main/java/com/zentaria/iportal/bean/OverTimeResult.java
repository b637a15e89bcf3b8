package com.zentaria.iportal.bean;

import java.util.List;

/**
 * One day's overtime of the GOT call (PortalApi.getOverTime): the hours of the three overtime
 * groups (G1 to G3), the total (TTL_OTTIME), the previous figure of group 2 (TTL_LEAVE) and the
 * day's record, if any. getStatus and getMessage give IsOK and Msg.
 */
public class OverTimeResult extends CommonResult {

	private String g1;
	private String g2;
	private String g3;
	private String ttlOtTime;
	private String ttlLeave;
	/** Null when the day has no record. */
	private List<OverTimeRecord> records;

	public String getGroup1Hours() {
		return g1;
	}

	public void setG1(String g1) {
		this.g1 = g1;
	}

	public String getGroup2Hours() {
		return g2;
	}

	public void setG2(String g2) {
		this.g2 = g2;
	}

	public String getGroup3Hours() {
		return g3;
	}

	public void setG3(String g3) {
		this.g3 = g3;
	}

	public String getAllHours() {
		return ttlOtTime;
	}

	public void setTtlOtTime(String ttlOtTime) {
		this.ttlOtTime = ttlOtTime;
	}

	public String getPreGroup2Hours() {
		return ttlLeave;
	}

	public void setTtlLeave(String ttlLeave) {
		this.ttlLeave = ttlLeave;
	}

	public List<OverTimeRecord> getRecords() {
		return records;
	}

	public void setRecords(List<OverTimeRecord> records) {
		this.records = records;
	}
}
