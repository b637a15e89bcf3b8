package com.zentaria.iportal.bean;

/**
 * One figure of the side menu, an element of GCICOM's GetCareInfoCOMResult. Pro1 is the figure's
 * type ("1" overtime hours, "2" rest hours, "3" leave, "4" annual leave, all of this month) and
 * Pro2 the text shown for it; Pro3 and Pro4 are kept as the server sends them.
 */
public class CareInfo extends CommonResult {

	private String pro1;
	private String pro2;
	private String pro3;
	private String pro4;

	/**
	 * Pro1, the figure's type.
	 */
	public String getType() {
		return pro1;
	}

	/**
	 * Pro2, the figure's text.
	 */
	public String getContent() {
		return pro2;
	}

	public void setPro1(String pro1) {
		this.pro1 = pro1;
	}

	public void setPro2(String pro2) {
		this.pro2 = pro2;
	}

	public void setPro3(String pro3) {
		this.pro3 = pro3;
	}

	public void setPro4(String pro4) {
		this.pro4 = pro4;
	}
}
