package com.zentaria.iportal.bean;

/**
 * One banner of GBLCOM's BannerDetail: ID, URL and TYPE.
 */
public class BannerItem {

	private String id;
	private String url;
	private String type;

	public void setId(String id) {
		this.id = id;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setType(String type) {
		this.type = type;
	}
}
