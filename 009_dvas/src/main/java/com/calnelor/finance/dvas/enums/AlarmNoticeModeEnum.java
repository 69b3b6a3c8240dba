/*
 * Lists the ways an alarm can be sent, numbered 1 to 4: email, Dingtalk message, SMS and phone
 * call, each with a Chinese description.
 */
package com.calnelor.finance.dvas.enums;

public enum AlarmNoticeModeEnum {

    Email(1, "邮件通知"),
    Dingtalk(2, "钉钉通知"),
    SMS(3, "短信通知"),
    Phone(4, "电话通知"),

    ;
    private Integer alarmType;
    private String alarmTypeDesc;

    public Integer getAlarmType() {
        return alarmType;
    }

    public String getAlarmTypeDesc() {
        return alarmTypeDesc;
    }

    AlarmNoticeModeEnum(Integer alarmType, String alarmTypeDesc) {
        this.alarmType = alarmType;
        this.alarmTypeDesc = alarmTypeDesc;
    }
}
