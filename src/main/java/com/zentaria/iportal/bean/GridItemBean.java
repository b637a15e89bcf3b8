package com.zentaria.iportal.bean;

import java.io.Serializable;

/**
 * One cell of a menu grid (MenuItemProvider) or a page for AtyWebView. The title doubles as the
 * marker of the trailing "添加" cell. The item type is the url type AtyWebView reads: 0 appends
 * the user's number to the url, any other value loads the url as it is.
 */
public class GridItemBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private int iconRes;
	private String title;
	private Class<?> targetClass;
	private String extraKey;
	private String extraValue;
	private int bubbleCount;
	private int itemType;
	private String url;

	public int getIconRes() {
		return iconRes;
	}

	public void setIconRes(int iconRes) {
		this.iconRes = iconRes;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Class<?> getTargetClass() {
		return targetClass;
	}

	public void setTargetClass(Class<?> targetClass) {
		this.targetClass = targetClass;
	}

	public String getExtraKey() {
		return extraKey;
	}

	public void setExtraKey(String extraKey) {
		this.extraKey = extraKey;
	}

	public String getExtraValue() {
		return extraValue;
	}

	public void setExtraValue(String extraValue) {
		this.extraValue = extraValue;
	}

	/**
	 * Badge count shown on the cell; 0 or less shows no badge.
	 */
	public int getBubbleCount() {
		return bubbleCount;
	}

	public void setBubbleCount(int bubbleCount) {
		this.bubbleCount = bubbleCount;
	}

	/**
	 * The item type.
	 */
	public int getUrlType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
