package com.zentaria.iportal.bean;

import java.io.Serializable;

/**
 * The IsOK, Msg and NextAction of a portal answer. IsOK is read as status or code, Msg as message.
 */
public class CommonResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private String isOK;
	private String msg;
	private String nextAction;

	public String getIsOK() {
		return isOK;
	}

	public void setIsOK(String isOK) {
		this.isOK = isOK;
	}

	public String getStatus() {
		return isOK;
	}

	public String getCode() {
		return isOK;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getMessage() {
		return msg;
	}

	public String getNextAction() {
		return nextAction;
	}

	public void setNextAction(String nextAction) {
		this.nextAction = nextAction;
	}

	/**
	 * The auto-login check answers the account bound to the phone in Msg.
	 */
	public String getUserName() {
		return msg;
	}
}
