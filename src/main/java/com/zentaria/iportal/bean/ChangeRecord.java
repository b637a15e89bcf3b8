package com.zentaria.iportal.bean;

/**
 * One change to a local table: the row (a table bean) and the action code the DAO's save methods
 * switch on (1 replace the row by its id, 3 insert it, 2 and 4 write nothing).
 */
public class ChangeRecord {

	private Object entity;
	private int action;

	public ChangeRecord(Object entity, int action) {
		this.entity = entity;
		this.action = action;
	}

	public Object getEntity() {
		return entity;
	}

	public int getAction() {
		return action;
	}
}
