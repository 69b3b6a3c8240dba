/*
 * Lists core enterprises by code, tenant code and display name, and resolves a code to its
 * constant ignoring case. toString renders the name followed by the code in parentheses.
 */
package com.calnelor.finance.dvas.enums;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public enum CenterEnum {
    WILMAR("wilmar", "wilmar","示例企业甲"),
    STAPLES("staples", "staples","示例企业乙");;

    private static final Logger log = LoggerFactory.getLogger(CenterEnum.class);
    private String code;
    private String tenantCode;
    private String name;

    /**
     * Reads each constant's code by reflection on getCode and compares ignoring case, so "WILMAR"
     * finds WILMAR; returns null when nothing matches or the code is null, and a reflection
     * failure is logged and also yields null.
     */
    public static CenterEnum getEnumByCode(String code) {
        CenterEnum productEnum = null;

        try {
            for (CenterEnum ele : CenterEnum.class.getEnumConstants()) {
                if (CenterEnum.class.getMethod("getCode").invoke(ele).toString()
                        .equalsIgnoreCase(code)) {
                    productEnum = ele;
                    break;
                }
            }
            return productEnum;
        } catch (Exception e) {
            log.error("未找到对应的核心企业枚举：{}", e);
        }

        return productEnum;
    }

    @Override
    public String toString() {
        // For example, WILMAR renders as 示例企业甲(wilmar).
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

    CenterEnum(String code, String tenantCode, String name) {
        this.code = code;
        this.tenantCode = tenantCode;
        this.name = name;
    }
}
