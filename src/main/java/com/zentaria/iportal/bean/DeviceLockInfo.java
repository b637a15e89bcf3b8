package com.zentaria.iportal.bean;

/**
 * 一个设备锁设置信息（AtyLockDeviceSetting 的字段类型）。
 */
public class DeviceLockInfo {

}
