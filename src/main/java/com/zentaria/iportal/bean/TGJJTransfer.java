package com.zentaria.iportal.bean;

/**
 * A housing-fund option on resignation (gjjid "1" draw, "0" transfer) for the legal person
 * lpid and the registered residence type rtid.
 */
public class TGJJTransfer {

	private String gjjid;
	private String gjjname;
	private String lpid;
	private String rtid;

	public String getGjjid() {
		return gjjid;
	}

	public void setGjjid(String gjjid) {
		this.gjjid = gjjid;
	}

	public String getGjjname() {
		return gjjname;
	}

	public void setGjjname(String gjjname) {
		this.gjjname = gjjname;
	}

	public void setLpid(String lpid) {
		this.lpid = lpid;
	}

	public void setRtid(String rtid) {
		this.rtid = rtid;
	}

	/**
	 * The name, as a pick list shows the row.
	 */
	@Override
	public String toString() {
		return gjjname;
	}
}
