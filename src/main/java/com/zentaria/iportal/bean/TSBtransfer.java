package com.zentaria.iportal.bean;

/**
 * A row of the local table TSBtransfer: a social-security option on resignation, for the
 * legal person LPID.
 */
public class TSBtransfer {

	private String LPID;
	private String SBTID;
	private String SBTNAME;

	public void setLPID(String LPID) {
		this.LPID = LPID;
	}

	public String getSBTID() {
		return SBTID;
	}

	public void setSBTID(String SBTID) {
		this.SBTID = SBTID;
	}

	public String getSBTNAME() {
		return SBTNAME;
	}

	public void setSBTNAME(String SBTNAME) {
		this.SBTNAME = SBTNAME;
	}

	/**
	 * The name, as a pick list shows the row.
	 */
	@Override
	public String toString() {
		return SBTNAME;
	}
}
