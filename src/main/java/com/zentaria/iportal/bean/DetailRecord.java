package com.zentaria.iportal.bean;

/**
 * Unlike ProfileRecord, this class is not Serializable. Serializing an object that holds one of
 * these in a non-transient field throws NotSerializableException.
 */
public class DetailRecord {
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
    public String getPartC() {
        return partC;
    }
    public void setPartC(String partC) {
        this.partC = partC;
    }
    public String getPartD() {
        return partD;
    }
    public void setPartD(String partD) {
        this.partD = partD;
    }
    public String getPartE() {
        return partE;
    }
    public void setPartE(String partE) {
        this.partE = partE;
    }
    
    
}
