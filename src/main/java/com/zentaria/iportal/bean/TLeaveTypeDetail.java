package com.zentaria.iportal.bean;

/**
 * A row of the local table TLeaveTypeDetail: a detail of the resignation reason LRID. LRANK
 * (a whole number) orders the details.
 */
public class TLeaveTypeDetail {

	private String LRID;
	private String LTDID;
	private String LTDNAME;
	private String LRANK;

	public String getLRID() {
		return LRID;
	}

	public void setLRID(String LRID) {
		this.LRID = LRID;
	}

	public String getLTDID() {
		return LTDID;
	}

	public void setLTDID(String LTDID) {
		this.LTDID = LTDID;
	}

	public String getLTDNAME() {
		return LTDNAME;
	}

	public void setLTDNAME(String LTDNAME) {
		this.LTDNAME = LTDNAME;
	}

	public String getLRANK() {
		return LRANK;
	}

	public void setLRANK(String LRANK) {
		this.LRANK = LRANK;
	}

	/**
	 * The name, as a pick list shows the row.
	 */
	@Override
	public String toString() {
		return LTDNAME;
	}
}
