/*
 * Maps activation state to codes 0 and 1 and offers a reverse lookup from code to Chinese name.
 */
package com.calnelor.finance.dvas.enums;

public enum ActiveStatusEnum {

    NO_ACTIVE(0,"未激活"),
    ACTIVE(1,"激活")
    ;

    private Integer code;
    private String name;

    /**
     * Scans values() in declaration order and returns the first match's name; an unknown or null
     * code falls through to null.
     */
    public static String getDesc(Integer code){
        for (ActiveStatusEnum activeStatusEnum : ActiveStatusEnum.values()){
            if(activeStatusEnum.code.equals(code)){
                return activeStatusEnum.getName();
            }
        }
        return null;
    }

    ActiveStatusEnum(Integer code,String name) {
        this.code = code;
        this.name = name;
    }

    public Integer getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
