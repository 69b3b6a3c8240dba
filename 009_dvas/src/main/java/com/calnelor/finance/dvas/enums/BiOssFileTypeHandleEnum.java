/*
 * Numbers four BI file kinds, types 1 to 4: core company, supplier, invoice detail and invoice
 * summary, each with a Chinese description.
 */
package com.calnelor.finance.dvas.enums;

public enum BiOssFileTypeHandleEnum {

    CORE_COMPANY(1,"核心企业"),
    COMPANY(2,"供应商"),
    INVOICE_DETAIL(3,"发票明细"),
    INVOICE_SUM(4,"发票汇总"),
    ;

    private Integer type;
    private String desc;

    public Integer getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    BiOssFileTypeHandleEnum(Integer type, String desc) {
        this.type = type;
        this.desc = desc;
    }
}
