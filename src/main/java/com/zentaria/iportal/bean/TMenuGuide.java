package com.zentaria.iportal.bean;

/**
 * A row of the local table TMenuGuide: a function menu entry, or a group of entries when no
 * row has its MGPID as MGID. MGUIFLAG names the screen, MGICON its icon, MGBUBBLEID the news
 * module whose count is its badge.
 */
public class TMenuGuide {

	private String MGID;
	private String MGNAME;
	private String MGPID;
	private String MGUIFLAG;
	private String MGORDER;
	private String MGICON;
	private String MGDESC;
	private String MGSNAME;
	private String MGISPLAN;
	private String MGBUBBLEID;

	public String getMGID() {
		return MGID;
	}

	public void setMGID(String MGID) {
		this.MGID = MGID;
	}

	public String getMGNAME() {
		return MGNAME;
	}

	public void setMGNAME(String MGNAME) {
		this.MGNAME = MGNAME;
	}

	public String getMGPID() {
		return MGPID;
	}

	public void setMGPID(String MGPID) {
		this.MGPID = MGPID;
	}

	public String getMGUIFLAG() {
		return MGUIFLAG;
	}

	public void setMGUIFLAG(String MGUIFLAG) {
		this.MGUIFLAG = MGUIFLAG;
	}

	public String getMGORDER() {
		return MGORDER;
	}

	public void setMGORDER(String MGORDER) {
		this.MGORDER = MGORDER;
	}

	public String getMGICON() {
		return MGICON;
	}

	public void setMGICON(String MGICON) {
		this.MGICON = MGICON;
	}

	public String getMGDESC() {
		return MGDESC;
	}

	public void setMGDESC(String MGDESC) {
		this.MGDESC = MGDESC;
	}

	public String getMGSNAME() {
		return MGSNAME;
	}

	public void setMGSNAME(String MGSNAME) {
		this.MGSNAME = MGSNAME;
	}

	public String getMGISPLAN() {
		return MGISPLAN;
	}

	public void setMGISPLAN(String MGISPLAN) {
		this.MGISPLAN = MGISPLAN;
	}

	public String getMGBUBBLEID() {
		return MGBUBBLEID;
	}

	public void setMGBUBBLEID(String MGBUBBLEID) {
		this.MGBUBBLEID = MGBUBBLEID;
	}
}
