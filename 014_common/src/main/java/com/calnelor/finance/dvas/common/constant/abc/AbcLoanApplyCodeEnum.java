/*
 * Maps the bank's loan application verdict codes to their meanings. "1" means approved and "0"
 * means rejected, and each code has a Chinese description.
 */
package com.calnelor.finance.dvas.common.constant.abc;

public enum AbcLoanApplyCodeEnum {
    LOAN_APPLY_SUCCESS("1", "通过"),
    LOAN_APPLY_FAIL("0", "不通过");

    private String code;
    private String desc;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    AbcLoanApplyCodeEnum(String code, String desc){
        this.code = code;
        this.desc = desc;
    }

}
