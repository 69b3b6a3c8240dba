/*
 * Yes/no audit flag with Integer codes 0 and 1 and Chinese labels, read through Lombok getters.
 */
package com.calnelor.finance.dvas.enums;

import lombok.Getter;

@Getter
public enum IsAuditEnum {

    NO(0, "不需要"),
    YES(1, "需要"),
    ;

    IsAuditEnum(final Integer code, final String name) {
        this.code = code;
        this.name = name;
    }

    private Integer code;
    private String name;

}
