package com.zentaria.iportal.bean;

/**
 * One service message type of GMTCOM: its name (MType) and the page that shows it (MessageURL).
 */
public class MessageType extends CommonResult {

	private String messageType;
	private String messageUrl;

	/**
	 * MType, the type's name.
	 */
	public String getName() {
		return messageType;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	public String getMessageUrl() {
		return messageUrl;
	}

	public void setMessageUrl(String messageUrl) {
		this.messageUrl = messageUrl;
	}
}
