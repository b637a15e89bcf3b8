package com.zentaria.iportal.bean;

/**
 * An approval step of a salary form: its name and its state (for example "待确认").
 */
public class ApprovalStatus {

    private String state;
    private String name;

    public String getState() {
        return state;
    }

    public String getName() {
        return name;
    }
}
