/*
 * Catalogues alarm categories with codes 1 to 10, each with a Chinese description, covering
 * service, activation, client, invoice extraction, business-registry, BI report and data push and
 * sync failures. Two static lookups scan values() in declaration order: one returns the constant
 * and the other only its description. Both return null for an unknown or null code.
 */
package com.calnelor.finance.dvas.enums;

public enum AlarmTypeEnum {

    VAT_ServiceAlarm(1, "底账服务异常"),
    VAT_ServiceOpenAlarm(2, "VAT服务开通异常"),
    VAT_ActivateAlarm(3, "终端激活异常"),
    VAT_ClientAlarm(4, "客户端在线异常"),
    invoice_syncAlarm(5, "发票抽取进度异常"),
    gsxt_syncAlarm(6, "工商获取异常"),
    BI_getReportAlarm(7, "BI报告生成异常"),
    invoce_vat_data_Alarm(8, "发票数据异常"),
    DATA_PULL_Alarm(9, "数据推送失败"),
    DATA_ADD_SYNC_Alarm(10, "数据增量同步状态异常"),

    ;
    private Integer alarmType;
    private String alarmTypeDesc;
    /**
     * Returns the whole constant rather than a string, so a caller gets both code and description
     * from one scan.
     */
    public static AlarmTypeEnum getDescByType(Integer alarmType){
        for (AlarmTypeEnum alarmTypeEnum : AlarmTypeEnum.values()){
            if(alarmTypeEnum.getAlarmType().equals(alarmType)){
                return alarmTypeEnum;
            }
        }
        return null;
    }
    public static String getAlarmDescByType(Integer alarmType){
        for (AlarmTypeEnum alarmTypeEnum : AlarmTypeEnum.values()){
            if(alarmTypeEnum.getAlarmType().equals(alarmType)){
                return alarmTypeEnum.getAlarmTypeDesc();
            }
        }
        return null;
    }

    public Integer getAlarmType() {
        return alarmType;
    }

    public String getAlarmTypeDesc() {
        return alarmTypeDesc;
    }

    AlarmTypeEnum(Integer alarmType, String alarmTypeDesc) {
        this.alarmType = alarmType;
        this.alarmTypeDesc = alarmTypeDesc;
    }
}
