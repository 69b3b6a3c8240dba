/*
 * Maps legal-representative certificate types to a one-letter code, a Chinese description and a
 * six-digit abcCode.
 */
package com.calnelor.finance.dvas.enums;

/**
 * 法人证件类型
 *
 */

public enum CertificateTypeEnum {

    ID_CARD("A", "身份证号", "110001"),
    PASSPORT("B", "护照", "110025")
    ;


    private String code;
    private String desc;
    /**
     * A separate code set from code: ID_CARD is "A" in code and "110001" here, so the two must not
     * be mixed.
     */
    private String abcCode;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getAbcCode() {
        return abcCode;
    }

    CertificateTypeEnum(String code, String desc, String abcCode) {
        this.code = code;
        this.desc = desc;
        this.abcCode = abcCode;
    }
}
