package com.zentaria.iportal.bean;

/**
 * A row of the local table TNoticeInfo (TNIID, TNITYPE, TNICONTENT): a notice.
 */
public class TNoticeInfo {

	private String id;
	private String type;
	private String content;

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getContent() {
		return content;
	}
}
