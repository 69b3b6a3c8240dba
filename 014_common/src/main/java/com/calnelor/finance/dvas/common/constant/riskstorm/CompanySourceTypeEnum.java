/*
 * Names the company data providers, each with a number, a short code and a Chinese name.
 */
package com.calnelor.finance.dvas.common.constant.riskstorm;

import java.util.Arrays;

public enum CompanySourceTypeEnum {
    QCC(1,"QCC", "企查查"),
    QXB(2,"QXB", "启信宝"),
    TY(3,"TY", "天眼查"),
    FB(4,"FB", "风报");

    private int value;

    private String code;

    private String desc;

    /**
     * Returns the value of the first constant whose code equals the argument exactly, or -1 if
     * none does. "TY" gives 3 and "ty" gives -1, and a null code throws NullPointerException.
     */
    public static int getValueByCode(String code){
        return Arrays.stream(CompanySourceTypeEnum.values()).filter(item-> code.equals(item.getCode())).findFirst().map(CompanySourceTypeEnum::getValue).orElse(-1);
    }

    public int getValue() {
        return value;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    CompanySourceTypeEnum(int value, String code, String desc){
        this.value = value;
        this.code = code;
        this.desc = desc;
    }
}
