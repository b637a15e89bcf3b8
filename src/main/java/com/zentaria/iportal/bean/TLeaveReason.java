package com.zentaria.iportal.bean;

/**
 * A row of the local table TLeaveReason: a resignation reason, ordered by LRRank.
 */
public class TLeaveReason {

	private String LRID;
	private String LRName;
	private String LRRank;

	public String getLRID() {
		return LRID;
	}

	public void setLRID(String LRID) {
		this.LRID = LRID;
	}

	public String getLRName() {
		return LRName;
	}

	public void setLRName(String LRName) {
		this.LRName = LRName;
	}

	public String getLRRank() {
		return LRRank;
	}

	public void setLRRank(String LRRank) {
		this.LRRank = LRRank;
	}

	/**
	 * The name, as a pick list shows the row.
	 */
	@Override
	public String toString() {
		return LRName;
	}
}
