package com.calnelor.finance.dvas.enums;

/**
 * 资金方: code is the record id of the funder, name its short name in asset numbers.
 */
public enum FunderNameEnum {

    SHANG_HAI_YIN_HANG(3L, "SHYH");

    private Long code;
    private String name;

    FunderNameEnum(Long code, String name) {
        this.code = code;
        this.name = name;
    }

    public static String getNameByCode(Long code) {
        for (FunderNameEnum funderNameEnum : values()) {
            if (funderNameEnum.code.equals(code)) {
                return funderNameEnum.name;
            }
        }
        return null;
    }

    public Long getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
