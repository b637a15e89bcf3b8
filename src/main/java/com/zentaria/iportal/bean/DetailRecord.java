/*
 * Adds five String fields, each with one getter and one setter, to the status it inherits from
 * CommonResult.
 */
package com.zentaria.iportal.bean;

/**
 * The leave base info: IsOK and Msg, HAEA_CODE (shown in form field 6), SysHours (form field 7) and
 * HAEA_TIMES (form field 8).
 */
public class DetailRecord extends CommonResult {
    /**
     * Every field is null until set and keeps the raw text given to it; nothing here parses these
     * strings, so any numeric use has to convert them first.
     */
    private String partA;
    private String partB;
    private String haeaCode;
    private String haeaTimes;
    private String sysHours;
    
    public String getPartA() {
        return partA;
    }
    public void setPartA(String partA) {
        this.partA = partA;
    }
    public String getPartB() {
        return partB;
    }
    public void setPartB(String partB) {
        this.partB = partB;
    }
    public String getHaeaCode() {
        return haeaCode;
    }
    public void setHaeaCode(String haeaCode) {
        this.haeaCode = haeaCode;
    }
    public String getHaeaTimes() {
        return haeaTimes;
    }
    public void setHaeaTimes(String haeaTimes) {
        this.haeaTimes = haeaTimes;
    }
    public String getSysHours() {
        return sysHours;
    }
    public void setSysHours(String sysHours) {
        this.sysHours = sysHours;
    }
    
    
}
