package com.zentaria.iportal.bean;

/**
 * A row of the local table TRelationToMe: a relation kind, ordered by TRTMRANK.
 */
public class TRelationToMe {

	private String TRTMID;
	private String TRTMNAME;
	private String TRTMRANK;

	public String getTRTMID() {
		return TRTMID;
	}

	public String getTRTMNAME() {
		return TRTMNAME;
	}

	public String getTRTMRANK() {
		return TRTMRANK;
	}
}
