package com.zentaria.iportal.bean;

/**
 * A row of the local table TLeaveSubType: a sub type of the main type LMTID. An empty FID
 * means every factory.
 */
public class TLeaveSubType {

	private String FID;
	private String LMTID;
	private String LSTID;
	private String LSTNAME;

	public String getFID() {
		return FID;
	}

	public void setFID(String FID) {
		this.FID = FID;
	}

	public String getLMTID() {
		return LMTID;
	}

	public void setLMTID(String LMTID) {
		this.LMTID = LMTID;
	}

	public String getLSTID() {
		return LSTID;
	}

	public void setLSTID(String LSTID) {
		this.LSTID = LSTID;
	}

	public String getLSTNAME() {
		return LSTNAME;
	}

	public void setLSTNAME(String LSTNAME) {
		this.LSTNAME = LSTNAME;
	}

	/**
	 * The name, as a pick list shows the row.
	 */
	@Override
	public String toString() {
		return LSTNAME;
	}
}
