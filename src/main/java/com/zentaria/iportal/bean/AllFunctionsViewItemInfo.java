/*
 * Holds a tag and content text, a count, a position, and two lists, one of GridItemBean and one of
 * TMenuGuide. The setters store the given list references directly, so later changes to a caller's
 * list show through the getters.
 */
package com.zentaria.iportal.bean;

import java.util.List;

/**
 * bean of AllFunctionsViewItemInfo
 */
public class AllFunctionsViewItemInfo {
	
    private int position;
    private int count;
	private String functionTag;
	private String functionContent;
	private List<GridItemBean> list;
	private List<TMenuGuide> tList;
	
	
	public int getCount() {
		return count;
	}
	
	public void setCount(int count) {
		this.count = count;
	}
	
	public void setFunctionTag(String functionTag) {
		this.functionTag = functionTag;
	}
	
	public void setTList(List<TMenuGuide> tList) {
		this.tList = tList;
	}
	
	public List<TMenuGuide> getTList() {
		return tList;
	}

	public void setFunctionContent(String functionContent) {
		this.functionContent = functionContent;
	}
	
	public void setList(List<GridItemBean> list) {
		this.list = list;
	}
	
	public String getFunctionTag() {
		return functionTag;
	}

	public String getFunctionContent() {
		return functionContent;
	}

	public List<GridItemBean> getList() {
		return list;
	}
		
	public int getPosition() {
		return position;
	}
	
	/**
	 * Prints tag, content, both lists and count but not position; each list prints through its own
	 * toString, which calls every element's toString.
	 */
	@Override
	public String toString() {
		return "AllFunctionsViewItemInfo [functionTag=" + functionTag
				+ ", fucntionContent=" + functionContent + ", list=" + list
				+ ", tList=" + tList + ", count=" + count + "]";
	}

	
}
