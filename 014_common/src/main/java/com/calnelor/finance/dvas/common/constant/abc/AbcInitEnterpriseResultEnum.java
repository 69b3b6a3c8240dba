/*
 * Maps the bank's string result codes for customer admission to their meanings. Both "00" and "1"
 * mean admitted, "99" means admission is pending, and "11" means frozen.
 */
package com.calnelor.finance.dvas.common.constant.abc;

public enum  AbcInitEnterpriseResultEnum {

    INIT_SUCCESS("00", "农行客户准入成功"),
    INIT_SUCCESS_1("1", "农行客户准入成功"),
    INIT_ING("99", "准入中"),
    FROZEN("11", "冻结");

    private String code;

    private String desc;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    AbcInitEnterpriseResultEnum(final String code, String desc) {
        this.code = code;
        this.desc = desc;
    }
}
