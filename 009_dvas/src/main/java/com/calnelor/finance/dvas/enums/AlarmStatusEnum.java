/*
 * Records whether an alarm is unhandled (0), handled (1) or ignored (2), and finds the Chinese
 * description for a stored code.
 */
package com.calnelor.finance.dvas.enums;

public enum AlarmStatusEnum {

    NOT_HANDLE(0,"未处理"),
    HAD_HANDLE(1,"已处理"),
    IGNORE(2,"已忽略")

    ;
    private Integer type;
    private String desc;

    /**
     * Linear scan of values(); returns null when no constant's type equals the argument, including
     * when the argument is null.
     */
    public static String getAlarmDescByType(Integer type){
        for (AlarmStatusEnum alarmStatusEnum : AlarmStatusEnum.values()){
            if(alarmStatusEnum.type.equals(type)){
                return alarmStatusEnum.desc;
            }
        }
        return null;
    }

    public Integer getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    AlarmStatusEnum(Integer type,String desc) {
        this.type = type;
        this.desc = desc;
    }
}
