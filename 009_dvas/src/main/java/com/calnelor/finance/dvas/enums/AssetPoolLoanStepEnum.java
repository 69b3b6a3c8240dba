/*
 * Asset-pool financing steps, each an Integer code with a display name.
 */
package com.calnelor.finance.dvas.enums;

/**
 * 资产池融资步骤: 0 邀请码 (data grant), 1 底账开通中, 2 底账开通完成.
 */
public enum AssetPoolLoanStepEnum {

    DATA_GRANT(0, "邀请码"),
    SERVICES_OPENING(1, "底账开通中"),
    SERVICES_OPENED(2, "底账开通完成");

    /**
     * Boxed Integer, so compare it with equals. No lookup from code to constant exists here.
     */
    private Integer code;
    private String name;

    AssetPoolLoanStepEnum(Integer code, String name) {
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
