/*
 * Holds a flat record of String values: valueA to valueZ, altValueA to altValueZ, and altValueAa
 * to altValueAd. Each has a plain setter, and all but the four Aa to Ad fields also have a getter.
 * Nothing is computed, validated or converted, so a getter returns exactly the last reference
 * given to its setter, or null if that setter never ran. ProfileResult carries one of these as its
 * profile, and because every field is a String, default Java serialization writes the whole record
 * along with it.
 */
package com.zentaria.iportal.bean;

import java.io.Serializable;

/**
 * The runtime computes the serialization version id from the class shape, so adding, removing or
 * renaming a field makes bytes written under the earlier shape fail to deserialize with
 * InvalidClassException. equals, hashCode and toString come from Object, so two records holding
 * the same values are not equal and print as class name plus hash.
 */
public class ProfileRecord implements Serializable{
    /**
     * Each field starts as null, and the setters accept null too, so a caller must be ready for
     * null from any getter.
     */
    private String valueA;
    private String valueB;
    private String valueC;
    private String valueD;
    private String valueE;
    private String valueF;
    private String valueG;
    private String valueH;
    private String valueI;
    private String valueJ;
    private String valueK;
    private String valueL;
    private String valueM;
    private String valueN;
    private String valueO;
    private String valueP;
    private String valueQ;
    private String valueR;
    private String valueS;
    private String valueT;
    private String valueU;
    private String valueV;
    private String valueW;
    private String valueX;
    private String valueY;
    private String valueZ;
    /**
     * The alt fields use the same pattern; altValueAa to altValueAd are declared between altValueA
     * and altValueB, and the accessor section keeps that order.
     */
    private String altValueA;
    private String altValueAa;
    private String altValueAb;
    private String altValueAc;
    private String altValueAd;
    private String altValueB;
    private String altValueC;
    private String altValueD;
    private String altValueE;
    private String altValueF;
    private String altValueG;
    private String altValueH;
    private String altValueI;
    private String altValueJ;
    private String altValueK;
    private String altValueL;
    private String altValueM;
    private String altValueN;
    private String altValueO;
    private String altValueP;
    private String altValueQ;
    private String altValueR;
    private String altValueS;
    private String altValueT;
    private String altValueU;
    private String altValueV;
    private String altValueW;
    private String altValueX;
    private String altValueY;
    private String altValueZ;
    
    /**
     * Each getter returns the stored reference unchanged; String is immutable, so a caller cannot
     * alter the record through a returned value.
     */
    public String getValueA() {
        return valueA;
    }
    /**
     * Each setter overwrites the previous value without any check, so an empty string and null are
     * stored as given and stay distinct.
     */
    public void setValueA(String valueA) {
        this.valueA = valueA;
    }
    public String getValueB() {
        return valueB;
    }
    public void setValueB(String valueB) {
        this.valueB = valueB;
    }
    public String getValueC() {
        return valueC;
    }
    public void setValueC(String valueC) {
        this.valueC = valueC;
    }
    public String getValueD() {
        return valueD;
    }
    public void setValueD(String valueD) {
        this.valueD = valueD;
    }
    public String getValueE() {
        return valueE;
    }
    public void setValueE(String valueE) {
        this.valueE = valueE;
    }
    public String getValueF() {
        return valueF;
    }
    public void setValueF(String valueF) {
        this.valueF = valueF;
    }
    public String getValueG() {
        return valueG;
    }
    public void setValueG(String valueG) {
        this.valueG = valueG;
    }
    public String getValueH() {
        return valueH;
    }
    public void setValueH(String valueH) {
        this.valueH = valueH;
    }
    public String getValueI() {
        return valueI;
    }
    public void setValueI(String valueI) {
        this.valueI = valueI;
    }
    public String getValueJ() {
        return valueJ;
    }
    public void setValueJ(String valueJ) {
        this.valueJ = valueJ;
    }
    public String getValueK() {
        return valueK;
    }
    public void setValueK(String valueK) {
        this.valueK = valueK;
    }
    public String getValueL() {
        return valueL;
    }
    public void setValueL(String valueL) {
        this.valueL = valueL;
    }
    public String getValueM() {
        return valueM;
    }
    public void setValueM(String valueM) {
        this.valueM = valueM;
    }
    public String getValueN() {
        return valueN;
    }
    public void setValueN(String valueN) {
        this.valueN = valueN;
    }
    public String getValueO() {
        return valueO;
    }
    public void setValueO(String valueO) {
        this.valueO = valueO;
    }
    public String getValueP() {
        return valueP;
    }
    public void setValueP(String valueP) {
        this.valueP = valueP;
    }
    public String getValueQ() {
        return valueQ;
    }
    public void setValueQ(String valueQ) {
        this.valueQ = valueQ;
    }
    public String getValueR() {
        return valueR;
    }
    public void setValueR(String valueR) {
        this.valueR = valueR;
    }
    public String getValueS() {
        return valueS;
    }
    public void setValueS(String valueS) {
        this.valueS = valueS;
    }
    public String getValueT() {
        return valueT;
    }
    public void setValueT(String valueT) {
        this.valueT = valueT;
    }
    public String getValueU() {
        return valueU;
    }
    public void setValueU(String valueU) {
        this.valueU = valueU;
    }
    public String getValueV() {
        return valueV;
    }
    public void setValueV(String valueV) {
        this.valueV = valueV;
    }
    public String getValueW() {
        return valueW;
    }
    public void setValueW(String valueW) {
        this.valueW = valueW;
    }
    public String getValueX() {
        return valueX;
    }
    public void setValueX(String valueX) {
        this.valueX = valueX;
    }
    public String getValueY() {
        return valueY;
    }
    public void setValueY(String valueY) {
        this.valueY = valueY;
    }
    public String getValueZ() {
        return valueZ;
    }
    public void setValueZ(String valueZ) {
        this.valueZ = valueZ;
    }
    /**
     * altValueA has both accessors, like valueA to valueZ.
     */
    public String getAltValueA() {
        return altValueA;
    }
    public void setAltValueA(String altValueA) {
        this.altValueA = altValueA;
    }
    
    /**
     * altValueAa to altValueAd are written through these setters, and with no getter in this class
     * their values leave a record only through serialization or reflection.
     */
    public void setAltValueAa(String altValueAa) {
        this.altValueAa = altValueAa;
    }
    public void setAltValueAb(String altValueAb) {
        this.altValueAb = altValueAb;
    }
    public void setAltValueAc(String altValueAc) {
        this.altValueAc = altValueAc;
    }
    public void setAltValueAd(String altValueAd) {
        this.altValueAd = altValueAd;
    }
    
    /**
     * From altValueB to altValueZ each field again has a getter followed by its setter, in
     * alphabetical order.
     */
    public String getAltValueB() {
        return altValueB;
    }
    public void setAltValueB(String altValueB) {
        this.altValueB = altValueB;
    }
    public String getAltValueC() {
        return altValueC;
    }
    public void setAltValueC(String altValueC) {
        this.altValueC = altValueC;
    }
    public String getAltValueD() {
        return altValueD;
    }
    public void setAltValueD(String altValueD) {
        this.altValueD = altValueD;
    }
    public String getAltValueE() {
        return altValueE;
    }
    public void setAltValueE(String altValueE) {
        this.altValueE = altValueE;
    }
    public String getAltValueF() {
        return altValueF;
    }
    public void setAltValueF(String altValueF) {
        this.altValueF = altValueF;
    }
    public String getAltValueG() {
        return altValueG;
    }
    public void setAltValueG(String altValueG) {
        this.altValueG = altValueG;
    }
    public String getAltValueH() {
        return altValueH;
    }
    public void setAltValueH(String altValueH) {
        this.altValueH = altValueH;
    }
    public String getAltValueI() {
        return altValueI;
    }
    public void setAltValueI(String altValueI) {
        this.altValueI = altValueI;
    }
    public String getAltValueJ() {
        return altValueJ;
    }
    public void setAltValueJ(String altValueJ) {
        this.altValueJ = altValueJ;
    }
    public String getAltValueK() {
        return altValueK;
    }
    public void setAltValueK(String altValueK) {
        this.altValueK = altValueK;
    }
    public String getAltValueL() {
        return altValueL;
    }
    public void setAltValueL(String altValueL) {
        this.altValueL = altValueL;
    }
    public String getAltValueM() {
        return altValueM;
    }
    public void setAltValueM(String altValueM) {
        this.altValueM = altValueM;
    }
    public String getAltValueN() {
        return altValueN;
    }
    public void setAltValueN(String altValueN) {
        this.altValueN = altValueN;
    }
    public String getAltValueO() {
        return altValueO;
    }
    public void setAltValueO(String altValueO) {
        this.altValueO = altValueO;
    }
    public String getAltValueP() {
        return altValueP;
    }
    public void setAltValueP(String altValueP) {
        this.altValueP = altValueP;
    }
    public String getAltValueQ() {
        return altValueQ;
    }
    public void setAltValueQ(String altValueQ) {
        this.altValueQ = altValueQ;
    }
    public String getAltValueR() {
        return altValueR;
    }
    public void setAltValueR(String altValueR) {
        this.altValueR = altValueR;
    }
    public String getAltValueS() {
        return altValueS;
    }
    public void setAltValueS(String altValueS) {
        this.altValueS = altValueS;
    }
    public String getAltValueT() {
        return altValueT;
    }
    public void setAltValueT(String altValueT) {
        this.altValueT = altValueT;
    }
    public String getAltValueU() {
        return altValueU;
    }
    public void setAltValueU(String altValueU) {
        this.altValueU = altValueU;
    }
    public String getAltValueV() {
        return altValueV;
    }
    public void setAltValueV(String altValueV) {
        this.altValueV = altValueV;
    }
    public String getAltValueW() {
        return altValueW;
    }
    public void setAltValueW(String altValueW) {
        this.altValueW = altValueW;
    }
    public String getAltValueX() {
        return altValueX;
    }
    public void setAltValueX(String altValueX) {
        this.altValueX = altValueX;
    }
    public String getAltValueY() {
        return altValueY;
    }
    public void setAltValueY(String altValueY) {
        this.altValueY = altValueY;
    }
    public String getAltValueZ() {
        return altValueZ;
    }
    public void setAltValueZ(String altValueZ) {
        this.altValueZ = altValueZ;
    }
    
}
