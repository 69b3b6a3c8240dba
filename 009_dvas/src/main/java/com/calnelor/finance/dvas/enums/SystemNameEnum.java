/*
 * Lists two system identifiers, each a hyphenated code string paired with a display name; the
 * two-argument constructor fixes both values for each constant.
 */
package com.calnelor.finance.dvas.enums;

public enum SystemNameEnum {
    DAAS_ADMIN("daas-admin", "运营平台"),
    DAAS_SERVICE("daas-service", "数据增值服务平台");

    private String code;

    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    SystemNameEnum(final String code, final String name) {
        this.code = code;
        this.name = name;
    }

    SystemNameEnum() {
    }

}
