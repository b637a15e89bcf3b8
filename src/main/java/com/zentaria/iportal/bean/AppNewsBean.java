package com.zentaria.iportal.bean;

import java.io.Serializable;
import java.util.List;

/**
 * GANSCOM's news: MenuNews holds one count per module (2, 3 and 8 for the home tiles, 202 and the
 * like for the grid cells) and is what getNewsList returns; TitleNews holds the headlines as
 * content/module pairs. Either list is null when the server sends it empty. Travels in intents
 * under "APPNEWS_BEAN".
 */
public class AppNewsBean extends CommonResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<AppNewsItem> menuNews;
	private List<RequestPair> titleNews;

	/**
	 * MenuNews: the counts per module.
	 */
	public List<AppNewsItem> getNewsList() {
		return menuNews;
	}

	public void setMenuNews(List<AppNewsItem> menuNews) {
		this.menuNews = menuNews;
	}

	public void setTitleNews(List<RequestPair> titleNews) {
		this.titleNews = titleNews;
	}
}
