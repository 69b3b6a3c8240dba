/*
 * Maps user roles to Long codes 100, 200 and 300 with Chinese names, and turns a code back into
 * its name.
 */
package com.calnelor.finance.dvas.enums;

import java.util.Arrays;

public enum  RoleCodeEnum {
    /*运维*/
    OM_USER(100L, "运维"),
    /*核心客户*/
    CENTER_USER(200L, "核心客户"),
    /*供应商*/
    COMPANY_USER(300L, "供应商");

    private Long code;
    private String name;

    RoleCodeEnum(Long code, String name) {
        this.code = code;
        this.name = name;
    }

    public Long getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * Scans the constants in declared order and returns the name of the first one whose code
     * equals the argument, so 200L gives the core-customer name. An unknown code gives an empty
     * string, and a null code throws NullPointerException because equals is called on it.
     */
    public static String getNameByCode(Long code){
        return Arrays.stream(RoleCodeEnum.values())
                .filter(RoleCodeEnum -> code.equals(RoleCodeEnum.getCode()))
                .findFirst()
                .map(RoleCodeEnum::getName)
                .orElse("");
    }
}
