/*
 * Enumerates company data sources, each with a numeric value, a short code and a Chinese label,
 * and maps a code back to its value.
 */
package com.calnelor.finance.dvas.constant.riskstorm;

import java.util.Arrays;

public  enum CompanySourceTypeEnum {

    QCC(1, "QCC", "企查查"),
    QXB(2, "QXB", "启信宝"),
    TY(3, "TY", "天眼查"),
    FB(4, "FB", "风报");

    private int value;

    private String code;

    private String desc;


    /**
     * Scans the constants in declaration order with a case-sensitive equals: "TY" returns 3, "ty"
     * returns -1, and a null code throws NullPointerException at code.equals.
     */
    public static int getValueByCode(String code){

        return  Arrays.asList(CompanySourceTypeEnum.values())
                .stream()
                .filter(e->code.equals(e.getCode()))
                .findFirst()
                .map(CompanySourceTypeEnum::getValue)
                .orElse(-1);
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

    CompanySourceTypeEnum(final int value,final String code,final String desc){
        this.value=value;
        this.code=code;
        this.desc=desc;
    }

    CompanySourceTypeEnum() {}
}
