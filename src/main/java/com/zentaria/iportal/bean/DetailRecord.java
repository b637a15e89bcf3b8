package com.zentaria.iportal.bean;

/**
 * The leave base info: IsOK and Msg, HAEA_CODE (form field 6), SysHours (form field 7) and
 * HAEA_TIMES (form field 8).
 */
public class DetailRecord extends CommonResult {
    private String partA;
    private String partB;
    private String partC;
    private String partD;
    private String partE;
    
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
    public String getFormField6() {
        return partC;
    }
    public void setHaeaCode(String partC) {
        this.partC = partC;
    }
    public String getFormField8() {
        return partD;
    }
    public void setHaeaTimes(String partD) {
        this.partD = partD;
    }
    public String getFormField7() {
        return partE;
    }
    public void setSysHours(String partE) {
        this.partE = partE;
    }
    
    
}
