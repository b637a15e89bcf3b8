package com.zentaria.iportal.bean;

/**
 * A row of the local table TLeaveMainType: a leave main type. An empty FID means the
 * type belongs to every factory; LMTRANKID orders the types.
 */
public class TLeaveMainType {

	private String FID;
	private String LMTID;
	private String LMTName;
	private String LMTDESC;
	private String LMTRANKID;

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

	public String getLMTName() {
		return LMTName;
	}

	public void setLMTName(String LMTName) {
		this.LMTName = LMTName;
	}

	public String getLMTDESC() {
		return LMTDESC;
	}

	public void setLMTDESC(String LMTDESC) {
		this.LMTDESC = LMTDESC;
	}

	public String getLMTRANKID() {
		return LMTRANKID;
	}

	public void setLMTRANKID(String LMTRANKID) {
		this.LMTRANKID = LMTRANKID;
	}

	/**
	 * The name, as a pick list shows the row.
	 */
	@Override
	public String toString() {
		return LMTName;
	}
}
