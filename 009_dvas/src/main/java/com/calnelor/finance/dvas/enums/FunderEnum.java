/*
 * Lists funding parties by code, tenant code and display name; toString shows the name with the
 * code in parentheses.
 */
package com.calnelor.finance.dvas.enums;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public enum FunderEnum {

    /**
     * code and tenantCode can differ, as with YI_XIN ("CE" and "YX"), so the two must not be used
     * interchangeably.
     */
    YI_XIN("CE", "YX", "示例资金方一"),
    TU_HU("TUHU", "THYC", "示例资金方二"),
    SHBANK("SHBANK", "SHBANK", "示例资金方三"),
    CAI_ZHU("AUPUP", "CZ", "示例资金方四"),
    SH_STTE("SH_STTE", "FRXX", "示例资金方五"),
    WEBANK("WEBANK", "WZBANK", "示例资金方六"),
    XKZ("XKZ", "XKZSYBL", "示例资金方七"),
    /**
     * Same code, tenant code and name as CenterEnum.WILMAR.
     */
    WILMAR("wilmar", "wilmar","示例企业甲");;

    private static final Logger log = LoggerFactory.getLogger(FunderEnum.class);
    private String code;
    private String tenantCode;
    private String name;

    @Override
    public String toString() {
        return name + "(" + code + ")";
    }


    public String getCode() {
        return code;
    }

    public String getTenantCode() {
        return tenantCode;
    }


    public String getName() {
        return name;
    }

    FunderEnum(String code, String tenantCode,String name) {
        this.code = code;
        this.tenantCode = tenantCode;
        this.name = name;
    }
}
