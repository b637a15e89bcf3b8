package com.zentaria.iportal.bean;

/**
 * The version record of GVICOM: where the new APK is, its version name, what changed and the
 * numeric version code that is compared with the installed one.
 */
public class VersionInfo extends CommonResult {

    private String updateUrl;
    private String versionNo;
    private String versionDesc;
    /**
     * Stays 0 when the reply carries no VERSION_CODE, so such a record is never newer than the
     * installed app.
     */
    private int versionCode;

    public String getDownloadUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public String getVersion() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public String getDescription() {
        return versionDesc;
    }

    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    @Override
    public String toString() {
        return "VersionInfo [IsOK=" + getIsOK() + ", Msg=" + getMsg() + ", versionNo=" + versionNo
                + ", versionCode=" + versionCode + ", updateUrl=" + updateUrl + ", versionDesc="
                + versionDesc + "]";
    }
}
