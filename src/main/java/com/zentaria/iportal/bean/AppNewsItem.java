package com.zentaria.iportal.bean;

import java.io.Serializable;

/**
 * One MenuNews entry of GANSCOM: the module's code (NewsModuleID, read as the type code) and its
 * count (NewsCount, read as the result), both decimal text as the server sends them, e.g. module
 * "303" with count "5".
 */
public class AppNewsItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String newsCount;
	private String newsModuleId;

	/**
	 * NewsCount.
	 */
	public String getResult() {
		return newsCount;
	}

	public void setNewsCount(String newsCount) {
		this.newsCount = newsCount;
	}

	/**
	 * NewsModuleID.
	 */
	public String getTypeCode() {
		return newsModuleId;
	}

	public void setNewsModuleId(String newsModuleId) {
		this.newsModuleId = newsModuleId;
	}
}
