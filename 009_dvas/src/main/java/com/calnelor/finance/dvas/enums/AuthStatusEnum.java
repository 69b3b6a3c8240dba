/*
 * Maps authentication status codes 0 to 3 to Chinese names: not certified, passed, failed and in
 * progress, with a reverse lookup by code.
 */
package com.calnelor.finance.dvas.enums;

public enum AuthStatusEnum {

    NOT_CERTIFIED(0, "0未认证"),
    CERTIFICATION_PASSED(1, "认证通过"),
    AUTHENTICATION_FAILED(2, "认证失败"),
    UNDER_CERTIFICATION(3, "认证中"),
    ;

    private Integer code;
    private String name;

    /**
     * Returns the name of the first constant whose code equals the argument, else null; a null
     * argument also yields null.
     */
    public static String getDesc(Integer code){
        for (AuthStatusEnum vatStatusEnum: AuthStatusEnum.values()){
            if(vatStatusEnum.code.equals(code)){
                return vatStatusEnum.getName();
            }
        }
        return null;
    }
    public Integer getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    AuthStatusEnum(Integer code, String name) {
        this.code = code;
        this.name = name;
    }
}
