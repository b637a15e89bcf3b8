/*
 * Pairs a ProfileRecord and a salaryStage string with the status inherited from CommonResult.
 */
package com.zentaria.iportal.bean;

import java.io.Serializable;

public class ProfileResult extends CommonResult implements Serializable{
    
    private ProfileRecord profile;
    private String salaryStage;

    /**
     * Returns the same inherited IsOK value as getIsOK, so both names always give the same answer.
     */
    public String getResultCode() {
        return getIsOK();
    }

    public ProfileRecord getProfile() {
        return profile;
    }

    public void setProfile(ProfileRecord profile) {
        this.profile = profile;
    }

    public String getSalaryStage() {
        return salaryStage;
    }

    public void setSalaryStage(String salaryStage) {
        this.salaryStage = salaryStage;
    }
    
}
