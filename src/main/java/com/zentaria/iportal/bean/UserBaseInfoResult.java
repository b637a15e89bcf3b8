/*
 * Holds one employee's base information as String fields, each with a getter and a setter,
 * together with its own isOK and msg status. It extends LitePal's DataSupport, so instances can be
 * saved to and loaded from a local database table whose columns come from these fields. It is also
 * Serializable with a fixed serialVersionUID. Every value stays as the String given to its setter,
 * including those whose names suggest dates or counts.
 */
package com.zentaria.iportal.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

 /**
* get userBaseInfo bean. 
*/
public class UserBaseInfoResult extends DataSupport implements Serializable{

	/**
	 * A fixed id keeps bytes serialized before a compatible field change readable afterwards;
	 * being static, it is not written as instance data.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Every field starts null. LitePal derives column names from field names, so renaming a field
	 * changes the column it is stored under. Java allows one superclass and this class extends
	 * DataSupport rather than CommonResult, so isOK and msg are declared below instead of
	 * inherited.
	 */
	private String empNo;
	private String empName;
	private String factoryID;
	private String prpTypeID;
	private String overtimeMode;
	private String workFactory;
	private String committee;
	private String insuranceArea;
	private String education;
	private String inGroupDate;
	private String inZentariaDate;
	private String cardEndDate;
	private String inYears;
	private String suiXian;
	
	/**
	 * The second group follows the same rules; suiXian belongs to the first group above, but its
	 * accessors are the last pair in the class.
	 */
	private String line;
	private String deptName;
	private String corporation;
	private String headShip;
	private String dLIDL;
	private String employeeType;
	private String personID;
	private String insuranceNO;
	private String liveAddress;
	private String marryState;
	private String rprAddress;
	private String recruitmentAddress;
	private String postAbility;
	private String rprType;
	private String isKey;
	private String postRank;
	private String postLevel;
	private String mobileTEL;
	private String officeTEL;    
	private String shortTEL;
	private String qq;
	private String weiXin;
	private String weiBo;
	private String urgentMan;
	private String urgentTel;
	private String groupEmail;
	private String computerNO;
	private String controlSystem;
	private String isOK;
	private String msg;
	private String politicalAspect;
	private String liveStatus;

	/**
	 * Getters read the field through this and return the stored reference; none of them falls back
	 * to a default, so each can return null.
	 */
	public String getEmpNo() {
		return this.empNo;
	}

	public void setEmpNo(String empNo) {
		this.empNo = empNo;
	}

	public String getEmpName() {
		return this.empName;
	}

	public void setEmpName(String empName) {
		this.empName = empName;
	}

	public String getFactoryID() {
		return this.factoryID;
	}

	public void setFactoryID(String factoryID) {
		this.factoryID = factoryID;
	}

	public String getPrpTypeID() {
		return this.prpTypeID;
	}

	public void setPrpTypeID(String prpTypeID) {
		this.prpTypeID = prpTypeID;
	}

	public String getOvertimeMode() {
		return this.overtimeMode;
	}

	public void setOvertimeMode(String overtimeMode) {
		this.overtimeMode = overtimeMode;
	}

	public String getWorkFactory() {
		return this.workFactory;
	}

	public void setWorkFactory(String workFactory) {
		this.workFactory = workFactory;
	}

	public String getCommittee() {
		return this.committee;
	}

	public void setCommittee(String committee) {
		this.committee = committee;
	}

	public String getInsuranceArea() {
		return this.insuranceArea;
	}

	public void setInsuranceArea(String insuranceArea) {
		this.insuranceArea = insuranceArea;
	}

	public String getEducation() {
		return this.education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getInGroupDate() {
		return this.inGroupDate;
	}

	public void setInGroupDate(String inGroupDate) {
		this.inGroupDate = inGroupDate;
	}

	public String getInZentariaDate() {
		return this.inZentariaDate;
	}

	public void setInZentariaDate(String inZentariaDate) {
		this.inZentariaDate = inZentariaDate;
	}

	public String getCardEndDate() {
		return this.cardEndDate;
	}

	public void setCardEndDate(String cardEndDate) {
		this.cardEndDate = cardEndDate;
	}

	public String getInYears() {
		return this.inYears;
	}

	public void setInYears(String inYears) {
		this.inYears = inYears;
	}


	public String getLine() {
		return this.line;
	}

	public void setLine(String line) {
		this.line = line;
	}

	public String getDeptName() {
		return this.deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getCorporation() {
		return this.corporation;
	}

	public void setCorporation(String corporation) {
		this.corporation = corporation;
	}

	public String getHeadShip() {
		return this.headShip;
	}

	public void setHeadShip(String headShip) {
		this.headShip = headShip;
	}

	/**
	 * The accessors keep the field's spelling exactly, get or set followed by dLIDL, so a search
	 * for a capitalised name such as getDLIDL will not find them.
	 */
	public String getdLIDL() {
		return this.dLIDL;
	}

	public void setdLIDL(String dLIDL) {
		this.dLIDL = dLIDL;
	}

	public String getEmployeeType() {
		return this.employeeType;
	}

	public void setEmployeeType(String employeeType) {
		this.employeeType = employeeType;
	}

	public String getPersonID() {
		return this.personID;
	}

	public void setPersonID(String personID) {
		this.personID = personID;
	}

	public String getInsuranceNO() {
		return this.insuranceNO;
	}

	public void setInsuranceNO(String insuranceNO) {
		this.insuranceNO = insuranceNO;
	}

	public String getLiveAddress() {
		return this.liveAddress;
	}

	public void setLiveAddress(String liveAddress) {
		this.liveAddress = liveAddress;
	}

	public String getMarryState() {
		return this.marryState;
	}

	public void setMarryState(String marryState) {
		this.marryState = marryState;
	}

	public String getRprAddress() {
		return this.rprAddress;
	}

	public void setRprAddress(String rprAddress) {
		this.rprAddress = rprAddress;
	}

	public String getRecruitmentAddress() {
		return this.recruitmentAddress;
	}

	public void setRecruitmentAddress(String recruitmentAddress) {
		this.recruitmentAddress = recruitmentAddress;
	}

	public String getPostAbility() {
		return this.postAbility;
	}

	public void setPostAbility(String postAbility) {
		this.postAbility = postAbility;
	}

	public String getRprType() {
		return this.rprType;
	}

	public void setRprType(String rprType) {
		this.rprType = rprType;
	}

	public String getIsKey() {
		return this.isKey;
	}

	public void setIsKey(String isKey) {
		this.isKey = isKey;
	}

	public String getPostRank() {
		return this.postRank;
	}

	public void setPostRank(String postRank) {
		this.postRank = postRank;
	}

	public String getPostLevel() {
		return this.postLevel;
	}

	public void setPostLevel(String postLevel) {
		this.postLevel = postLevel;
	}

	public String getMobileTEL() {
		return this.mobileTEL;
	}

	public void setMobileTEL(String mobileTEL) {
		this.mobileTEL = mobileTEL;
	}

	public String getOfficeTEL() {
		return this.officeTEL;
	}

	public void setOfficeTEL(String officeTEL) {
		this.officeTEL = officeTEL;
	}

	public String getShortTEL() {
		return this.shortTEL;
	}

	public void setShortTEL(String shortTEL) {
		this.shortTEL = shortTEL;
	}

	public String getQq() {
		return this.qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getWeiXin() {
		return this.weiXin;
	}

	public void setWeiXin(String weiXin) {
		this.weiXin = weiXin;
	}

	public String getWeiBo() {
		return this.weiBo;
	}

	public void setWeiBo(String weiBo) {
		this.weiBo = weiBo;
	}

	public String getUrgentMan() {
		return this.urgentMan;
	}

	public void setUrgentMan(String urgentMan) {
		this.urgentMan = urgentMan;
	}

	public String getUrgentTel() {
		return this.urgentTel;
	}

	public void setUrgentTel(String urgentTel) {
		this.urgentTel = urgentTel;
	}

	public String getGroupEmail() {
		return this.groupEmail;
	}

	public void setGroupEmail(String groupEmail) {
		this.groupEmail = groupEmail;
	}

	public String getComputerNO() {
		return this.computerNO;
	}

	public void setComputerNO(String computerNO) {
		this.computerNO = computerNO;
	}

	public String getControlSystem() {
		return this.controlSystem;
	}

	public void setControlSystem(String controlSystem) {
		this.controlSystem = controlSystem;
	}

	/**
	 * getIsOK and getMsg return exactly what was last set on this object, null until then; nothing
	 * in this class checks their values.
	 */
	public String getIsOK() {
		return this.isOK;
	}

	public void setIsOK(String isOK) {
		this.isOK = isOK;
	}

	public String getMsg() {
		return this.msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getPoliticalAspect() {
		return this.politicalAspect;
	}

	public void setPoliticalAspect(String politicalAspect) {
		this.politicalAspect = politicalAspect;
	}

	public String getLiveStatus() {
		return this.liveStatus;
	}

	public void setLiveStatus(String liveStatus) {
		this.liveStatus = liveStatus;
	}
	
	/**
	 * The setters are plain assignments without synchronization, so an instance filled on one
	 * thread and read on another relies on the hand-off between the threads for visibility.
	 */
	public String getSuiXian() {
		return this.suiXian;
	}
	
	public void setSuiXian(String suiXian) {
		this.suiXian = suiXian;
	}

}
