package com.zentaria.iportal.bean;

/**
 * 设备锁列表的请求结果：每一行的 IsOK 和 Msg 都写到这里（见 DeviceLockLoader）。
 */
public class DeviceLockResult extends CommonResult {

}
