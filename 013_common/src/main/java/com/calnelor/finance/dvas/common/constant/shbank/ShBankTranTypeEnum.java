/*
 * Maps submission kinds to codes: "1" opens an account or re-sends everything, "2" re-sends part
 * of the pre-review data, and "3" changes account details.
 */
package com.calnelor.finance.dvas.common.constant.shbank;

public enum ShBankTranTypeEnum {

    OPEN_ACCOUNT("1", "申请开户或者全部重传"),
    RE_SEND("2", "预审信息部分重传"),
    ADJUST_ACCOUNT_INFO("3", "信息变更");


    private String code;
    private String desc;

    ShBankTranTypeEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
