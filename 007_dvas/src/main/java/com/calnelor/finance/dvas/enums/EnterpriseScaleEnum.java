/*
 * Describes four enterprise sizes. Each has a stored scale code, a label, a staff-count figure and
 * the scale code sent to the bank.
 */
package com.calnelor.finance.dvas.enums;

/**
 * 企业规模 (company_registered_info.scale_type): 从业人数与报送银行的规模编码
 */
public enum EnterpriseScaleEnum {

    LARGE(1, "大型企业", 1000, "CS01"),
    MEDIUM(2, "中型企业", 300, "CS02"),
    SMALL(3, "小型企业", 20, "CS03"),
    MICRO(4, "微型企业", 10, "CS04");

    private final Integer code;
    private final String name;
    /**
     * This is a staff-count figure for each size: 1000 for LARGE, 300, 20 and 10 for MICRO. The
     * enum itself never compares a headcount against it.
     */
    private final Integer prctNum;
    private final String bankScale;

    EnterpriseScaleEnum(Integer code, String name, Integer prctNum, String bankScale) {
        this.code = code;
        this.name = name;
        this.prctNum = prctNum;
        this.bankScale = bankScale;
    }

    /**
     * Looks up a size by its stored code with a linear scan. It returns null for an unknown or
     * null code. For example, 3 yields SMALL, whose bank scale is CS03.
     */
    public static EnterpriseScaleEnum getEnterpriseScaleEnumByCode(Integer code) {
        for (EnterpriseScaleEnum enterpriseScaleEnum : values()) {
            if (enterpriseScaleEnum.code.equals(code)) {
                return enterpriseScaleEnum;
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

    public Integer getPrctNum() {
        return prctNum;
    }

    public String getBankScale() {
        return bankScale;
    }
}
